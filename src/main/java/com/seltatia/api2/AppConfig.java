/*
 * Maps the app configuration JSON onto fields through their snake_case keys.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class AppConfig {

    @Json(name = "save_original_photos")
    public Boolean saveOriginalPhotos;
    @Json(name = "model_base_url")
    public String modelBaseUrl;
    @Json(name = "api_base_url")
    public String apiBaseUrl;
    @Json(name = "feedapi_base_url")
    public String feedApiBaseUrl;
    @Json(name = "ads_delay")
    public Long adsDelay;
    /**
     * The boxed fields stay null when their key is absent, while adsRatio and adsRatioHd keep the
     * int default of 0.
     */
    @Json(name = "ads_ratio")
    public int adsRatio;
    @Json(name = "ads_ratio_hd")
    public int adsRatioHd;
}
