/*
 * Dagger factory that assembles a LoginRouter through LoginModule.provideRouter from an
 * Application, SessionStore, ProfileStorage, FeedCache and LogoutApi. Each get() goes through
 * provide(), takes one value from every provider and builds a new router. It throws
 * NullPointerException if the module returns null.
 */
package com.seltatia.login;

import android.app.Application;

import com.seltatia.api2.LogoutApi;
import com.seltatia.auth.SessionStore;
import com.seltatia.cache.FeedCache;
import com.seltatia.profile.ProfileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouterFactory
    implements Factory
{

    private final LoginModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<SessionStore> credentialsProvider;
    private final Provider<ProfileStorage> profileProvider;
    /**
     * Supplies the FeedCache that LoginRouter clears on logout.
     */
    private final Provider<FeedCache> pushProvider;
    /**
     * Supplies the LogoutApi that LoginRouter uses for the server logout call.
     */
    private final Provider<LogoutApi> analyticsProvider;

    @Override
    public Object get()
    {
        return provide();
    }

    /**
     * The provider order follows provideRouter's parameter list, and provide() passes the values
     * in that same position order.
     */
    public RouterFactory(LoginModule loginmodule, Provider<Application> provider, Provider<SessionStore> provider1, Provider<ProfileStorage> provider2, Provider<FeedCache> provider3, Provider<LogoutApi> provider4)
    {
        assert loginmodule != null;
        module = loginmodule;
        assert provider != null;
        applicationProvider = provider;
        assert provider1 != null;
        credentialsProvider = provider1;
        assert provider2 != null;
        profileProvider = provider2;
        assert provider3 != null;
        pushProvider = provider3;
        assert provider4 != null;
        analyticsProvider = provider4;
    }

    public LoginRouter provide()
    {
        return Preconditions.checkNotNull(module.provideRouter(applicationProvider.get(), credentialsProvider.get(), profileProvider.get(), pushProvider.get(), analyticsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginRouter> create(LoginModule loginmodule, Provider<Application> provider, Provider<SessionStore> provider1, Provider<ProfileStorage> provider2, Provider<FeedCache> provider3, Provider<LogoutApi> provider4)
    {
        return new RouterFactory(loginmodule, provider, provider1, provider2, provider3, provider4);
    }
}
