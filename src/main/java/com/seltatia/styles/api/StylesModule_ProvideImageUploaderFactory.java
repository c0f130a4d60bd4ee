/*
 * Dagger factory that creates an ImageUploader through StylesModule from the StylesApi provider's
 * current value on each get().
 */
package com.seltatia.styles.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StylesModule_ProvideImageUploaderFactory
    implements Factory<ImageUploader> {
  private final StylesModule module;

  private final Provider<StylesApi> apiProvider;

  public StylesModule_ProvideImageUploaderFactory(
      StylesModule module, Provider<StylesApi> apiProvider) {
    // These asserts run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ImageUploader get() {
    // A null result from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideImageUploader(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUploader> create(
      StylesModule module, Provider<StylesApi> apiProvider) {
    return new StylesModule_ProvideImageUploaderFactory(module, apiProvider);
  }
}
