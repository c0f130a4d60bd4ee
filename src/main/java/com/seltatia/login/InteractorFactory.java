/*
 * Dagger factory that builds a LoginInteractor by taking one SessionManager, AuthApi and
 * ProfileRepository from its providers and passing them to LoginModule.provideInteractor. The
 * untyped get() goes through provide(), so each call builds a new interactor and nothing is cached
 * here.
 */
package com.seltatia.login;

import com.seltatia.api2.AuthApi;
import com.seltatia.auth.SessionManager;
import com.seltatia.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorFactory
    implements Factory
{

    private final LoginModule module;
    private final Provider<SessionManager> sessionProvider;
    private final Provider<AuthApi> authProvider;
    private final Provider<ProfileRepository> profileProvider;

    @Override
    public Object get()
    {
        return provide();
    }

    public InteractorFactory(LoginModule loginmodule, Provider<SessionManager> provider, Provider<AuthApi> provider1, Provider<ProfileRepository> provider2)
    {
        // These asserts check only when the JVM runs with assertions enabled; otherwise a null
        // provider is stored and fails at the first provide().
        assert loginmodule != null;
        module = loginmodule;
        assert provider != null;
        sessionProvider = provider;
        assert provider1 != null;
        authProvider = provider1;
        assert provider2 != null;
        profileProvider = provider2;
    }

    public LoginInteractor provide()
    {
        // Providers are read once per call, in session, auth, profile order; a null from the
        // module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideInteractor(sessionProvider.get(), authProvider.get(), profileProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginInteractor> create(LoginModule loginmodule, Provider<SessionManager> provider, Provider<AuthApi> provider1, Provider<ProfileRepository> provider2)
    {
        return new InteractorFactory(loginmodule, provider, provider1, provider2);
    }
}
