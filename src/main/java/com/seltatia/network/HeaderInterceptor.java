package com.seltatia.network;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import java.io.IOException;

/**
 * An interceptor that sets the host of the url to the host specified by the <code>headerValue()</code>
 */
public abstract class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Called on every request, so settings changes apply without rebuilding the client.
        final String newHost = headerValue();
        String scheme = HttpUrl.parse(newHost).host();
        // When nothing is derived from headerValue(), the request proceeds unchanged.
        if (scheme != null) {
            final HttpUrl r = request.url().newBuilder().host(scheme).build();
            request = request.newBuilder().url(r).build();
        }
        return chain.proceed(request);
    }

    /**
     * Url whose host will be set in request.
     * @return url
     */
    protected abstract String headerValue();
}
