/*
 * One push setting with its id and title; the primitive value reads false when the key is absent.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class PushSetting {

    @Json(name = "id")
    public String id;
    @Json(name = "title")
    public String title;
    @Json(name = "value")
    public boolean value;
}
