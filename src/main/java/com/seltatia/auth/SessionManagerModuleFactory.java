/*
 * Dagger Factory that creates a new SessionManager on every get() from the SessionStore its
 * provider returns, failing with NullPointerException if the module yields null.
 */
package com.seltatia.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionManagerModuleFactory implements Factory<SessionManager> {
  private final SessionManagerModule module;

  private final Provider<SessionStore> sessionStoreProvider;

  public SessionManagerModuleFactory(
      SessionManagerModule module, Provider<SessionStore> sessionStoreProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public SessionManager get() {
    return Preconditions.checkNotNull(
        module.provideSessionManager(sessionStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<SessionManager> create(
      SessionManagerModule module, Provider<SessionStore> sessionStoreProvider) {
    return new SessionManagerModuleFactory(module, sessionStoreProvider);
  }
}
