/*
 * Dagger factory that builds a StyleDownloader through StylesModule, passing the provider's
 * current OkHttpClient on every get().
 */
package com.seltatia.styles.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class StylesModule_ProvideStyleDownloaderFactory implements Factory<StyleDownloader> {
  private final StylesModule module;

  private final Provider<OkHttpClient> clientProvider;

  public StylesModule_ProvideStyleDownloaderFactory(
      StylesModule module, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled; otherwise a null provider surfaces at get().
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public StyleDownloader get() {
    // A null from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideStyleDownloader(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StyleDownloader> create(
      StylesModule module, Provider<OkHttpClient> clientProvider) {
    return new StylesModule_ProvideStyleDownloaderFactory(module, clientProvider);
  }
}
