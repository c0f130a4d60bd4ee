/*
 * Immutable pair of access token and user id, persisted by SessionStore and sent as headers by
 * AuthInterceptor.
 */
package com.seltatia.auth;

public class Credentials {

    public final String accessToken;
    public final String userId;

    public Credentials(String accessToken, String userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }
}
