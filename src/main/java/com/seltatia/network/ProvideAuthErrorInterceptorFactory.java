/*
 * Dagger factory that builds a new AuthErrorInterceptor from the current LoginRouter and Moshi on
 * each get, through NetworkModule.provideAuthErrorInterceptor.
 */
package com.seltatia.network;

import com.seltatia.login.LoginRouter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAuthErrorInterceptorFactory implements Factory<AuthErrorInterceptor> {
  private final NetworkModule module;
  private final Provider<LoginRouter> loginProvider;
  private final Provider<Moshi> moshiProvider;

  public ProvideAuthErrorInterceptorFactory(
      NetworkModule module, Provider<LoginRouter> loginProvider, Provider<Moshi> moshiProvider) {
    // assert runs only with assertions enabled, so otherwise null providers are not rejected here.
    assert module != null;
    this.module = module;
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AuthErrorInterceptor get() {
    // A null result from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAuthErrorInterceptor(loginProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthErrorInterceptor> create(
      NetworkModule module, Provider<LoginRouter> loginProvider, Provider<Moshi> moshiProvider) {
    // Same as calling the constructor.
    return new ProvideAuthErrorInterceptorFactory(module, loginProvider, moshiProvider);
  }
}
