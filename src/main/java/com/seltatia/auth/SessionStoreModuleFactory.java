/*
 * Dagger Factory that builds a new SessionStore on every get() from the Application its provider
 * returns, and throws NullPointerException with the given message if the module returns null.
 */
package com.seltatia.auth;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreModuleFactory implements Factory<SessionStore> {
  private final SessionStoreModule module;

  private final Provider<Application> applicationProvider;

  public SessionStoreModuleFactory(
      SessionStoreModule module, Provider<Application> applicationProvider) {
    // Effective only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionStore get() {
    return Preconditions.checkNotNull(
        module.provideSessionStore(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, typed as Factory.
   */
  public static Factory<SessionStore> create(
      SessionStoreModule module, Provider<Application> applicationProvider) {
    return new SessionStoreModuleFactory(module, applicationProvider);
  }
}
