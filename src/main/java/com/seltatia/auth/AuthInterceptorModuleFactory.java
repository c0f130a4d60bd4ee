/*
 * Dagger Factory that builds a new AuthInterceptor on every get() by passing the SessionManager
 * from its provider to AuthInterceptorModule, and rejects a null result.
 */
package com.seltatia.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthInterceptorModuleFactory implements Factory<AuthInterceptor> {
  private final AuthInterceptorModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  public AuthInterceptorModuleFactory(
      AuthInterceptorModule module, Provider<SessionManager> sessionManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored unchecked.
    assert module != null;
    this.module = module;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideAuthInterceptor(sessionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthInterceptor> create(
      AuthInterceptorModule module, Provider<SessionManager> sessionManagerProvider) {
    return new AuthInterceptorModuleFactory(module, sessionManagerProvider);
  }
}
