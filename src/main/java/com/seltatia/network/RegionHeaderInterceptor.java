package com.seltatia.network;

import com.seltatia.settings.AppSettings;

/**
 * Interceptor that reads the Feed host from AppSettings and changes the host of request url
 */
public final class RegionHeaderInterceptor extends HeaderInterceptor {

    /**
     * Read per request through getFeedApiUrl.
     */
    private AppSettings settings;

    public RegionHeaderInterceptor(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    protected String hostUrl() {
        return settings.getFeedApiUrl();
    }
}
