/*
 * Fills StyleCropActivity's two injected fields from providers, putting the PhotoEditor into
 * cropFiles and the PhotoProcessor into cropTasks2, and calls get on each provider once per
 * injection.
 */
package com.seltatia.crop2;

import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.editphoto.PhotoProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StyleCropActivity_MembersInjector implements MembersInjector<StyleCropActivity> {
  private final Provider<PhotoEditor> cropFilesProvider;

  private final Provider<PhotoProcessor> taskRunnerProvider;

  public StyleCropActivity_MembersInjector(
      Provider<PhotoEditor> cropFilesProvider,
      Provider<PhotoProcessor> taskRunnerProvider) {
    // These null checks only run when assertions are enabled.
    assert cropFilesProvider != null;
    this.cropFilesProvider = cropFilesProvider;
    assert taskRunnerProvider != null;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  public static MembersInjector<StyleCropActivity> create(
      Provider<PhotoEditor> cropFilesProvider,
      Provider<PhotoProcessor> taskRunnerProvider) {
      return new StyleCropActivity_MembersInjector(cropFilesProvider, taskRunnerProvider);
  }

  @Override
  public void injectMembers(StyleCropActivity instance) {
    // A null activity is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cropFiles = (cropFilesProvider.get());
    instance.cropTasks2 = (taskRunnerProvider.get());
  }
}
