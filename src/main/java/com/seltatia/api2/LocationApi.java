/*
 * Retrofit call that sends a latitude and longitude as query parameters to /location and returns a
 * LocationResponse.
 */
package com.seltatia.api2;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LocationApi {

    @GET("/location")
    Call<LocationResponse> getLocation(@Query("lat") Double lat, @Query("lng") Double lng);
}
