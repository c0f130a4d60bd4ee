package com.seltatia.network;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

/**
 * An interceptor that sets the host of the url to the host specified by the <code>hostUrl()</code>
 */
public abstract class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Called on every request, so settings changes apply without rebuilding the client.
        final String hostUrl = hostUrl();
        String host = HttpUrl.parse(hostUrl).host();
        // When nothing is derived from hostUrl(), the request proceeds unchanged.
        if (host != null) {
            final HttpUrl newUrl = request.url().newBuilder().host(host).build();
            request = request.newBuilder().url(newUrl).build();
        }
        return chain.proceed(request);
    }

    /**
     * Url whose host will be set in request.
     * @return url
     */
    protected abstract String hostUrl();
}
