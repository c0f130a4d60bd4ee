package com.seltatia.network;

import g.aa;
import g.ac;
import g.t;
import g.u;

import java.io.IOException;

/**
 * An interceptor that sets the host of the url to the host specified by the <code>headerValue()</code>
 */
public abstract class HeaderInterceptor implements u {
    @Override
    public ac a(u.a_2 chain) throws IOException {
        aa request = chain.a();
        // Called on every request, so settings changes apply without rebuilding the client.
        final String newHost = headerValue();
        String scheme = t.e(newHost).f();
        // When nothing is derived from headerValue(), the request proceeds unchanged.
        if (scheme != null) {
            final t r = request.a().o().d(scheme).c();
            request = request.e().a(r).b();
        }
        return chain.a(request);
    }

    /**
     * Url whose host will be set in request.
     * @return url
     */
    protected abstract String headerValue();
}
