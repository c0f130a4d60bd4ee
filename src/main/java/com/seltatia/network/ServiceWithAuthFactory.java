/*
 * Dagger factory for the client that NetworkModule.provideAuthClient returns. It pulls an
 * OkHttpClient and an AuthHeaderInterceptor from providers on each call.
 */
package com.seltatia.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the auth client by passing a okhttp3.OkHttpClient and an AuthHeaderInterceptor to provideAuthClient. Each
 * get() produces a new result.
 */
public final class ServiceWithAuthFactory
    implements Factory
{

    private final NetworkModule module;
    private final Provider<okhttp3.OkHttpClient> apiProvider;
    private final Provider<AuthHeaderInterceptor> authProvider;

    @Override
    public Object get()
    {
        return provide();
    }

    /**
     * The asserts check only when assertions are enabled; otherwise a null provider is stored and
     * fails at the first provide().
     */
    public ServiceWithAuthFactory(NetworkModule networkmodule, Provider<okhttp3.OkHttpClient> provider, Provider<AuthHeaderInterceptor> provider1)
    {
        assert networkmodule != null;
        module = networkmodule;
        assert provider != null;
        apiProvider = provider;
        assert provider1 != null;
        authProvider = provider1;
    }

    public okhttp3.OkHttpClient provide()
    {
        // A null from provideAuthClient throws NullPointerException with this message instead of
        // being injected.
        return Preconditions.checkNotNull(module.provideAuthClient(apiProvider.get(), authProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<okhttp3.OkHttpClient> create(NetworkModule networkmodule, Provider<okhttp3.OkHttpClient> provider, Provider<AuthHeaderInterceptor> provider1)
    {
        return new ServiceWithAuthFactory(networkmodule, provider, provider1);
    }
}
