/*
 * Turns each coordinate update from the location source into a place name by calling the geocoding
 * API on the IO scheduler. Null coordinates resolve to an empty string without a network call.
 */
package com.seltatia.feed.newpost;

import com.seltatia.api2.LocationApi;
import com.seltatia.api2.LocationResponse;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LocationNameLoader {

    private LocationHelper locationSource;
    private LocationApi geocoder;

    public LocationNameLoader(LocationApi geocoder, LocationHelper locationSource) {
        this.locationSource = locationSource;
        this.geocoder = geocoder;
    }

    public Observable<String> observeLocationName() {
        // flatMap keeps every lookup subscribed at once, so if several coordinate updates are in
        // flight, their names can arrive in a different order than the coordinates did.
        return locationSource.observeLocation().flatMap(new Func1<Coordinates, Observable<String>>() {
            @Override
            public Observable<String> call(Coordinates coordinates) {
                return resolveNameAsync(coordinates);
            }
        });
    }

    private Observable<String> resolveNameAsync(final Coordinates coordinates) {
        // fromCallable waits for a subscriber before making the blocking request, and subscribeOn
        // runs it on the IO pool; an IOException from execute() reaches subscribers as onError.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return resolveName(coordinates);
            }
        }).subscribeOn(Schedulers.io());
    }

    private String resolveName(Coordinates coordinates) throws IOException {
        if (coordinates != null) {
            LocationResponse locationResponse = geocoder.getLocation(coordinates.latitude, coordinates.longitude).execute().body();
            return locationResponse.location;
        } else {
            return "";
        }
    }
}
