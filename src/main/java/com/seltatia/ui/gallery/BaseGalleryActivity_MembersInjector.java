/*
 * Dagger members injector that fills the two @Inject fields of a BaseGalleryActivity from
 * providers supplied at construction. Every injectMembers call asks each provider for a value
 * again.
 */
package com.seltatia.ui.gallery;

import com.bumptech.glide.RequestManager;
import com.seltatia.editphoto.PhotoProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseGalleryActivity_MembersInjector implements MembersInjector<BaseGalleryActivity> {
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<PhotoProcessor> imagePreparerProvider;

  public BaseGalleryActivity_MembersInjector(
      Provider<RequestManager> requestManagerProvider,
      Provider<PhotoProcessor> imagePreparerProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // here and throws a NullPointerException on its first get.
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert imagePreparerProvider != null;
    this.imagePreparerProvider = imagePreparerProvider;
  }

  public static MembersInjector<BaseGalleryActivity> create(
      Provider<RequestManager> requestManagerProvider,
      Provider<PhotoProcessor> imagePreparerProvider) {
    return new BaseGalleryActivity_MembersInjector(requestManagerProvider, imagePreparerProvider);
  }

  @Override
  public void injectMembers(BaseGalleryActivity instance) {
    // A null target fails straight away, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestManager = requestManagerProvider.get();
    instance.imagePreparer = imagePreparerProvider.get();
  }
}
