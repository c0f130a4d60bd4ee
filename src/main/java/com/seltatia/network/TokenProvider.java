/*
 * Header interceptor whose host comes from AppSettings.getModelsApiUrl. The host is read on each
 * hostUrl() call rather than stored when the object is built.
 */
package com.seltatia.network;

import com.seltatia.settings.AppSettings;

public final class TokenProvider extends HeaderInterceptor
{

    private AppSettings settings;

    public TokenProvider(AppSettings appsettings)
    {
        settings = appsettings;
    }

    @Override
    protected String hostUrl()
    {
        return settings.getModelsApiUrl();
    }
}
