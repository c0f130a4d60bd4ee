/*
 * Retrofit calls that read, submit and cancel the in-app purchase status; each call answers with
 * an IapStatusResponse.
 */
package com.seltatia.api2;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IapApi {

    @GET("/iap/status")
    Call<IapStatusResponse> getIapStatus();

    @POST("/iap/token")
    Call<IapStatusResponse> sendIapToken(@Body String token);

    @POST("/iap/cancel")
    Call<IapStatusResponse> cancelIap();
}
