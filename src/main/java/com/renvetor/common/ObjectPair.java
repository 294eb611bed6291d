/*
 * Holds two arbitrary objects as a pair of final references.
 */
package com.renvetor.common;

public class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
