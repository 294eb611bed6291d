/*
 * Lets setTextSafely put text straight onto a view while it strips and restores spans.
 */
package com.renvetor.common;

public interface TextSetter {
    public void setTextDirectly(CharSequence text);
}
