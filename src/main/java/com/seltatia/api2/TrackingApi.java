/*
 * Retrofit call that posts an EventBatch as the request body to /track; ApiModule builds the
 * client that implements it.
 */
package com.seltatia.api2;

import com.seltatia.analytics.api.EventBatch;
import com.seltatia.util.Singleton;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TrackingApi {

    @POST("/track")
    Call<Singleton> trackEvent(@Body EventBatch eventBatch);
}
