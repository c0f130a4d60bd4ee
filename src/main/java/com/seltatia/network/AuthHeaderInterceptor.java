package com.seltatia.network;

import com.seltatia.settings.AppSettings;

/**
 * Interceptor that reads the server host from AppSettings and changes the host of request url
 */
public final class AuthHeaderInterceptor extends HeaderInterceptor {

    private AppSettings settings;

    public AuthHeaderInterceptor(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    protected String hostUrl() {
        // Read on every request, so a changed API URL takes effect on the next call.
        return settings.getApiUrl();
    }
}
