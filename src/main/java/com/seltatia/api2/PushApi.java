/*
 * Retrofit calls that register a push token together with an app id, fetch the list of push
 * settings, and change one setting.
 */
package com.seltatia.api2;

import com.seltatia.util.Singleton;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PushApi {

    @POST("/push_setup")
    Call<Singleton> setupPush(@Query("token") String gcmToken, @Query("app_id") String appId);

    @GET("/push_settings")
    Call<PushSettingsResponse> getPushSettings();

    /**
     * Both the setting id and the boolean value are placed in the path, so an update reads like
     * /push_settings/{id}/true.
     */
    @PUT("/push_settings/{setting_id}/{setting_value}")
    Call<PushSettingsResponse> updatePushSetting(@Path("setting_id") String settingId, @Path("setting_value") boolean value);
}
