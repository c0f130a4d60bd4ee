// Stand-in for Play Services Maps' BitmapDescriptor (play-services-maps is not served on Maven Central): names the drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
