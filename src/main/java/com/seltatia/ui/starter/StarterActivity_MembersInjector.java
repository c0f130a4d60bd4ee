/*
 * Copies values from two providers into StarterActivity's RemoteConfig and DeepLinkHandler fields;
 * injectMembers simply calls injectFields.
 */
package com.seltatia.ui.starter;

import com.seltatia.deeplink.DeepLinkHandler;
import com.seltatia.remoteconfig.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterActivity_MembersInjector implements MembersInjector<StarterActivity> {
  private final Provider<RemoteConfig> sessionProvider;
  private final Provider<DeepLinkHandler> deepLinkProvider;

  @Override
  public void injectMembers(StarterActivity instance) {
    injectFields(instance);
  }

  public StarterActivity_MembersInjector(
      Provider<RemoteConfig> sessionProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    // These asserts only check when Java assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException on the first injection.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert deepLinkProvider != null;
    this.deepLinkProvider = deepLinkProvider;
  }

  public static MembersInjector<StarterActivity> create(
      Provider<RemoteConfig> sessionProvider,
      Provider<DeepLinkHandler> deepLinkProvider) {
    return new StarterActivity_MembersInjector(sessionProvider, deepLinkProvider);
  }

  public void injectFields(StarterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the activity gets a shared or a fresh
    // instance is up to the provider.
    instance.sessionManager = sessionProvider.get();
    instance.deepLinkHandler = deepLinkProvider.get();
  }
}
