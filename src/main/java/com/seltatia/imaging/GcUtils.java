/*
 * Asks the JVM for garbage collection through System and Runtime.
 */
package com.seltatia.imaging;

public class GcUtils {

    public static void collectGarbage() {
        System.gc();
        Runtime.getRuntime().gc();
    }
}
