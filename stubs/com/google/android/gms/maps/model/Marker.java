// Stand-in for Play Services Maps' Marker (play-services-maps is not served on Maven Central): the options it was added with.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }
}
