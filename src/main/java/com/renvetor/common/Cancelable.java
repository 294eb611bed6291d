/*
 * Exposes one static one-element flag array that every implementing task and cancel listener
 * shares for cancellation.
 */
package com.renvetor.common;

public interface Cancelable {
    static public boolean[] cancelFlag = new boolean[1];
}
