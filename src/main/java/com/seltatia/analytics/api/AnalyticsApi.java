/*
 * Retrofit interface that posts a single AnalyticsEvent as the JSON body of a request to /create.
 */
package com.seltatia.analytics.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnalyticsApi {
    @POST("/create")
    Call<ResponseBody> createEvents(@Body AnalyticsEvent events);
}
