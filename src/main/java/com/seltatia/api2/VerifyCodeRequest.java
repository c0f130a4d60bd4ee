/*
 * Request body with one immutable code field, which Moshi writes under the JSON key code.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class VerifyCodeRequest {

    @Json(name = "code") public final String code;

    public VerifyCodeRequest(String code) {
        this.code = code;
    }
}
