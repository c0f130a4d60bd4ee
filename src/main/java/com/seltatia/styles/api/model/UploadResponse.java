/*
 * Upload reply holding the upload id and an API base URL.
 */
package com.seltatia.styles.api.model;

import com.squareup.moshi.Json;

public class UploadResponse {

    @Json(name = "id")
    public String uploadId;

    @Json(name = "api_base_url")
    public String apiBaseUrl;
}
