/*
 * Dagger members injector for GalleryActivity that sets its inherited requestManager and
 * imagePreparer fields from two providers. Each injectMembers call fetches fresh values.
 * GalleryComponentImpl creates one, but its inject method goes through the BaseGalleryActivity
 * injector.
 */
package com.seltatia.ui.gallery;

import com.bumptech.glide.RequestManager;
import com.seltatia.editphoto.PhotoProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryActivity_MembersInjector implements MembersInjector<GalleryActivity> {
  private final Provider<RequestManager> requestManagerProvider;
  private final Provider<PhotoProcessor> imagePreparerProvider;

  public GalleryActivity_MembersInjector(
      Provider<RequestManager> requestManagerProvider,
      Provider<PhotoProcessor> imagePreparerProvider) {
    // Checked only when assertions are enabled. A null provider otherwise fails on its first get.
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
    assert imagePreparerProvider != null;
    this.imagePreparerProvider = imagePreparerProvider;
  }

  public static MembersInjector<GalleryActivity> create(
      Provider<RequestManager> requestManagerProvider,
      Provider<PhotoProcessor> imagePreparerProvider) {
    return new GalleryActivity_MembersInjector(requestManagerProvider, imagePreparerProvider);
  }

  @Override
  public void injectMembers(GalleryActivity instance) {
    // Rejects a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.requestManager = requestManagerProvider.get();
    instance.imagePreparer = imagePreparerProvider.get();
  }
}
