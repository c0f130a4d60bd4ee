/*
 * Returns the first of two values that is not null, and throws NullPointerException when both are
 * null.
 */
package com.seltatia.util;

public class ObjectUtils {

    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        } else if (second != null) {
            return second;
        } else {
            throw new NullPointerException("Both items are null");
        }
    }
}
