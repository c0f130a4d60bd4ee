package com.seltatia.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * LocationListener with empty callbacks, so a listener overrides only the ones it needs.
 */
public class LocationChangeListener implements LocationListener {

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
