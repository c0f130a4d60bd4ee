/*
 * Dagger factory that produces an OkHttpClient via NetworkModule.provideHostClient from another
 * OkHttpClient and a TokenProvider. Every get() runs provide(), which takes one value from each
 * provider and rejects a null result with NullPointerException, so each call returns whatever the
 * module builds.
 */
package com.seltatia.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory
    implements Factory
{

    private final NetworkModule module;
    /**
     * Supplies the OkHttpClient that provideHostClient receives alongside the TokenProvider.
     */
    private final Provider<okhttp3.OkHttpClient> apiProvider;
    private final Provider<TokenProvider> tokenProvider;

    @Override
    public Object get()
    {
        return provide();
    }

    public ServiceFactory(NetworkModule networkmodule, Provider<okhttp3.OkHttpClient> provider, Provider<TokenProvider> provider1)
    {
        assert networkmodule != null;
        module = networkmodule;
        assert provider != null;
        apiProvider = provider;
        assert provider1 != null;
        tokenProvider = provider1;
    }

    public okhttp3.OkHttpClient provide()
    {
        return Preconditions.checkNotNull(module.provideHostClient(apiProvider.get(), tokenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<okhttp3.OkHttpClient> create(NetworkModule networkmodule, Provider<okhttp3.OkHttpClient> provider, Provider<TokenProvider> provider1)
    {
        return new ServiceFactory(networkmodule, provider, provider1);
    }
}
