/*
 * Reads device location through LocationManager in two ways: lastKnownCoordinates picks the best
 * cached fix across all providers, while observeLocation streams improving fixes from the network
 * and GPS providers. Both go through hasLocationPermission, which needs coarse and fine permission
 * together, and both rank fixes with LocationUtils.isBetterLocation. Without permission the first
 * returns null and the second emits only a leading null.
 */
package com.seltatia.location;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class LocationHelper {

    final private LocationManager locationManager;
    private Application application;

    public LocationHelper(Application application) {
        locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        this.application = application;
    }

    public Coordinates lastKnownCoordinates() {
        // Includes disabled providers; those without a cached fix give null and are skipped.
        List<String> matchingProviders = locationManager.getAllProviders();
        Location bestLocation = null;

        if (hasLocationPermission()) {
            for (String provider : matchingProviders) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && LocationUtils.isBetterLocation(location, bestLocation)) {
                    bestLocation = location;
                }
            }
        }

        // Null when permission is missing or no provider has a cached fix.
        return bestLocation != null ? toCoordinates(bestLocation) : null;
    }

    public Observable<Coordinates> observeLocation() {
        // The leading null reaches subscribers at once; without permission the stream is just this
        // null followed by completion.
        return createLocationObservable().startWith((Coordinates) null);
    }

    private Observable<Coordinates> createLocationObservable() {
        return !hasLocationPermission() ?
               Observable.<Coordinates>empty() :
               Observable.create(new Observable.OnSubscribe<Coordinates>() {

                   // Held by the OnSubscribe object, so every subscription to the same returned
                   // Observable shares it and a fix is passed on only if it beats the last one
                   // accepted for any of them.
                   private Location lastLocation = null;

                   @Override
                   public void call(Subscriber<? super Coordinates> subscriber) {
                       final LocationListener listener = new LocationChangeListener() {
                           @Override
                           public void onLocationChanged(Location location) {
                               super.onLocationChanged(location);
                               if (LocationUtils.isBetterLocation(location, lastLocation)) {
                                   lastLocation = location;
                                   subscriber.onNext(toCoordinates(lastLocation));
                               }
                           }
                       };

                       List<String> matchingProviders = new ArrayList<>();
                       matchingProviders.add(LocationManager.NETWORK_PROVIDER);
                       matchingProviders.add(LocationManager.GPS_PROVIDER);

                       for (String provider : matchingProviders) {
                           // Zero time and distance ask for every update; the same listener is
                           // registered with both providers, so fixes from either are ranked
                           // against each other.
                           locationManager.requestLocationUpdates(provider, 0, 0.0F, listener);
                       }

                       subscriber.add(Subscriptions.create(new Action0() {

                           @Override
                           public void call() {
                               // Unsubscribing removes the listener from both providers at once.
                               locationManager.removeUpdates(listener);
                           }
                       }));
                   }
               }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private boolean hasLocationPermission() {
        boolean coarse =
                ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
        boolean fine =
                ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
        // Both permissions must be granted; coarse alone counts as no permission.
        return coarse && fine;
    }

    private Coordinates toCoordinates(Location location) {
        return new Coordinates(location.getLatitude(), location.getLongitude());
    }

    public boolean isAnyProviderEnabled() {
        // Only the GPS and network providers count, and permission is not checked here.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
