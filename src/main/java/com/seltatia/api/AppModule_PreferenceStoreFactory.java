/*
 * Dagger Factory for PreferenceStore that keeps the module plus providers for Application and
 * Moshi. On each get() it pulls both dependencies from their providers and hands them to the
 * module's provider method. A null result is rejected through Preconditions.checkNotNull.
 */
package com.seltatia.api;

import android.app.Application;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final AppModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<Moshi> serializerProvider;

  public AppModule_PreferenceStoreFactory(AppModule module,
      Provider<Application> applicationProvider, Provider<Moshi> serializerProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public PreferenceStore get() {
    return providePreferenceStore();
  }

  public static Factory<PreferenceStore> create(AppModule module,
      Provider<Application> applicationProvider, Provider<Moshi> serializerProvider) {
    return new AppModule_PreferenceStoreFactory(module, applicationProvider, serializerProvider);
  }

  public PreferenceStore providePreferenceStore() {
    // The providers are queried on every call, Application first and then Moshi, so any sharing of
    // those instances depends on the providers passed to create.
    return Preconditions.checkNotNull(
        module.providePreferenceStore(applicationProvider.get(), serializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
