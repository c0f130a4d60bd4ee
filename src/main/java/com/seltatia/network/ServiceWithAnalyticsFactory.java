/*
 * Dagger factory that builds an OkHttpClient through NetworkModule.provideBaseClient from an
 * Application, DeviceInfo, SessionTracker and a g_2 value. get() forwards to provide(), which
 * takes one instance from each provider per call and turns a null module result into
 * NullPointerException. Nothing is cached in this class.
 */
package com.seltatia.network;

import android.app.Application;

import com.c.d.a.g_2;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.deviceinfo.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceWithAnalyticsFactory
    implements Factory
{

    private final NetworkModule module;
    private final Provider<Application> applicationProvider;
    /**
     * Supplies the DeviceInfo passed as provideBaseClient's second argument.
     */
    private final Provider<DeviceInfo> configProvider;
    /**
     * Supplies the SessionTracker passed as provideBaseClient's third argument.
     */
    private final Provider<SessionTracker> analyticsProvider;
    private final Provider<g_2> clientProvider;

    @Override
    public Object get()
    {
        return provide();
    }

    public ServiceWithAnalyticsFactory(NetworkModule networkmodule, Provider<Application> provider, Provider<DeviceInfo> provider1, Provider<SessionTracker> provider2, Provider<g_2> provider3)
    {
        assert networkmodule != null;
        module = networkmodule;
        assert provider != null;
        applicationProvider = provider;
        assert provider1 != null;
        configProvider = provider1;
        assert provider2 != null;
        analyticsProvider = provider2;
        assert provider3 != null;
        clientProvider = provider3;
    }

    public okhttp3.OkHttpClient provide()
    {
        // Values are passed positionally, in the same order the providers were given to the
        // constructor.
        return Preconditions.checkNotNull(module.provideBaseClient(applicationProvider.get(), configProvider.get(), analyticsProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<okhttp3.OkHttpClient> create(NetworkModule networkmodule, Provider<Application> provider, Provider<DeviceInfo> provider1, Provider<SessionTracker> provider2, Provider<g_2> provider3)
    {
        return new ServiceWithAnalyticsFactory(networkmodule, provider, provider1, provider2, provider3);
    }
}
