/*
 * A replayable text change that setTextSafely can retry after stripping spans.
 */
package com.renvetor.common;

public interface TextOperation {
    public void execute();
}
