/*
 * Immutable latitude and longitude pair, set once in the constructor.
 */
package com.seltatia.location;

public class Coordinates {

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double latitude;
    public final double longitude;
}
