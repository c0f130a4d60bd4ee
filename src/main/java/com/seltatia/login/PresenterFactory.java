/*
 * Dagger factory that builds a LoginNavigator by taking one LoginInteractor from its provider and
 * passing it to LoginModule.providePresenter. get() goes through providePresenter, so every call
 * yields a new navigator, and a null from the module fails checkNotNull with NullPointerException.
 */
package com.seltatia.login;

import com.seltatia.login.ui.LoginNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterFactory
    implements Factory
{

    private final LoginModule module;
    private final Provider<LoginInteractor> interactorProvider;

    @Override
    public Object get()
    {
        return providePresenter();
    }

    public PresenterFactory(LoginModule loginmodule, Provider<LoginInteractor> provider)
    {
        assert loginmodule != null;
        module = loginmodule;
        assert provider != null;
        interactorProvider = provider;
    }

    public LoginNavigator providePresenter()
    {
        return Preconditions.checkNotNull(module.providePresenter(interactorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginNavigator> create(LoginModule loginmodule, Provider<LoginInteractor> provider)
    {
        return new PresenterFactory(loginmodule, provider);
    }
}
