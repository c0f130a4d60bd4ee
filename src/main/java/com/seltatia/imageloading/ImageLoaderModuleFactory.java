/*
 * Dagger factory that produces a RequestManager by calling ImageLoaderModule.provideImageLoader
 * with the current values of its application and OkHttpClient providers.
 */
package com.seltatia.imageloading;

import android.app.Application;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ImageLoaderModuleFactory implements Factory<RequestManager> {
  private final ImageLoaderModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ImageLoaderModuleFactory(
      ImageLoaderModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as is.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public RequestManager get() {
    // Each get asks both providers again and calls the module again; a null result throws
    // NullPointerException with the message given.
    return Preconditions.checkNotNull(
        module.provideImageLoader(applicationProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestManager> create(
      ImageLoaderModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ImageLoaderModuleFactory(module, applicationProvider, clientProvider);
  }
}
