/*
 * String helpers that accept null: an emptiness check, and a substring that clamps indexes past
 * the end.
 */
package com.seltatia.util;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static String substring(String string, int from, int until) {
        if (string != null) {
            if (string.length() > 0) {
                // A start past the end becomes length minus one, so "abc" with from 5 and until 9
                // gives "c"; null or empty input is returned unchanged.
                int realFrom = from > string.length() ? string.length() - 1 : from;
                int realUntil = until > string.length() ? string.length() : until;
                string = string.substring(realFrom, realUntil);
            }
        }

        return string;
    }
}
