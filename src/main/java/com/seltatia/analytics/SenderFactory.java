/*
 * Dagger factory for SessionTracker that takes the application from its provider and hands it to
 * AnalyticsModule.
 */
package com.seltatia.analytics;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls provideSessionTracker on every get(), so each call builds a new SessionTracker.
 */
public final class SenderFactory implements Factory<SessionTracker> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public SenderFactory(AnalyticsModule module, Provider<Application> applicationProvider) {
    // These asserts check arguments only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionTracker get() {
    // A null from provideSessionTracker becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideSessionTracker(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionTracker> create(
      AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new SenderFactory(module, applicationProvider);
  }
}
