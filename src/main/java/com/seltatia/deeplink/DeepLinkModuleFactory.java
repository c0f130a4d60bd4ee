/*
 * Produces a new DeepLinkHandler per get call, taking the LoginInteractor from its provider at
 * that moment and delegating construction to DeepLinkModule.
 */
package com.seltatia.deeplink;

import com.seltatia.login.LoginInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeepLinkModuleFactory implements Factory<DeepLinkHandler> {
  private final DeepLinkModule module;

  private final Provider<LoginInteractor> sessionProvider;

  public DeepLinkModuleFactory(DeepLinkModule module, Provider<LoginInteractor> sessionProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // A null from the module method becomes a NullPointerException carrying the given message, so
    // null is never injected.
    return Preconditions.checkNotNull(
        module.provideDeepLinkHandler(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkHandler> create(
      DeepLinkModule module, Provider<LoginInteractor> sessionProvider) {
    return new DeepLinkModuleFactory(module, sessionProvider);
  }
}
