/*
 * Posts device information to /device_info on the config host. The String payload is the request
 * body, sent with an explicit JSON Content-Type, and the reply comes back raw.
 */
package com.seltatia.api2;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DeviceApi {

    @Headers("Content-Type: application/json")
    @POST("/device_info") Call<ResponseBody> sendDeviceInfo(@Body String payload);
}
