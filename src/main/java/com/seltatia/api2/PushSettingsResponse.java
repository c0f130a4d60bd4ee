/*
 * Wraps the list of push settings read from the JSON key "settings".
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

import java.util.List;

public class PushSettingsResponse {

    @Json(name = "settings")
    public List<PushSetting> settings;
}
