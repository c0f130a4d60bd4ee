package com.seltatia.network;

import com.seltatia.settings.AppSettings;

/**
 * Interceptor that reads the server host from AppSettings and changes the host of request url
 */
public final class KeyHeaderInterceptor extends HeaderInterceptor {

    /**
     * Read per request through getConfigUrl.
     */
    private AppSettings settings;

    public KeyHeaderInterceptor(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    protected String hostUrl() {
        return settings.getConfigUrl();
    }

}
