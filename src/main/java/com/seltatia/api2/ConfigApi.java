/*
 * Holds two GET calls on the config host, which Moshi parses into AppConfig and AdConfig.
 */
package com.seltatia.api2;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ConfigApi {

    @GET("/config") Call<AppConfig> fetchConfig();

    @GET("/ad_type") Call<AdConfig> fetchAdTypes();
}
