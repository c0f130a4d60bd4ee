/*
 * Turns a post's likes map from the API into a list of Coordinates. fetchLikes defers the blocking
 * request until subscription, so the caller picks the thread through its scheduler.
 */
package com.seltatia.feed.likemap;

import com.seltatia.api2.LatLng2;
import com.seltatia.api2.LikesMap;
import com.seltatia.api2.PostApi;
import com.seltatia.location.Coordinates;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class LikeLocationService {

    private PostApi api;

    public LikeLocationService(PostApi api) {
        this.api = api;
    }

    public Observable<List<Coordinates>> fetchLikes(final String postId) {
        return Observable.fromCallable(new Callable<List<Coordinates>>() {
            @Override
            public List<Coordinates> call() throws Exception {
                return requestLikes(postId);
            }
        });
    }

    private List<Coordinates> requestLikes(String postId) throws IOException {
        // execute() runs the call synchronously on whatever thread subscribed.
        return parseLocations(api.getLikesMap(postId).execute().body());
    }

    /**
     * Keeps the server's order, one Coordinates per latitude/longitude pair; a null locations list
     * gives an empty result rather than an error.
     */
    private List<Coordinates> parseLocations(LikesMap likesMap) {
        List<Coordinates> coords = new ArrayList<>();

        List<LatLng2> locations = likesMap.locations;
        if (locations != null) {
            for (LatLng2 latLng : locations) {
                coords.add(new Coordinates(latLng.lat, latLng.lng));
            }
        }

        return coords;
    }
}
