/*
 * Holds one instance, created when the class loads; the private constructor blocks any other.
 */
package com.seltatia.util;

public final class Singleton {

    private static final Singleton instance = new Singleton();

    private Singleton() {
    }

    public static Singleton getInstance() {
        return instance;
    }

}
