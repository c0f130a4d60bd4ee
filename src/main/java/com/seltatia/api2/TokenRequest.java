/*
 * Request body with one immutable token field, which Moshi writes under the JSON key token.
 */
package com.seltatia.api2;

import com.squareup.moshi.Json;

public class TokenRequest {

    @Json(name = "token") public final String token;

    public TokenRequest(String token) {
        this.token = token;
    }
}
