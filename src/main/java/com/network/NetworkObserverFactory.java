/*
 * Dagger factory that builds a new EventTracker on each get call by passing the injected
 * Application to NetworkModule, and rejects a null result.
 */
package com.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkObserverFactory
    implements Factory<EventTracker> {
  private final NetworkModule module;
  private final Provider<Application> applicationProvider;

  @Override
  public EventTracker get() {
    return createNetworkObserver();
  }

  public NetworkObserverFactory(
      NetworkModule module, Provider<Application> applicationProvider) {
    // Assertions run only when enabled, so null arguments normally pass through unchecked.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public EventTracker createNetworkObserver() {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideNetworkObserver(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventTracker> create(
      NetworkModule module, Provider<Application> applicationProvider) {
    return new NetworkObserverFactory(module, applicationProvider);
  }
}
