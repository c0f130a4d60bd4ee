package com.seltatia.styles.api.model;

import com.squareup.a.g_2;

/**
 * There is no constructor, so both fields stay null unless they are filled in.
 */
public class UploadResponse {

    @g_2(a = "id")
    public String uploadId;

    @g_2(a = "api_base_url")
    public String apiBaseUrl;
}
