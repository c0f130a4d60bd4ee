/*
 * Builds a PhotoProcessor on each get call by resolving four providers, for Application,
 * FileStorage, AppSettings and PhotoEditor, and passing them to
 * EditPhotoModule.provideEditPhotoProcessor. The module then reorders them for PhotoProcessor's
 * constructor. The providers are resolved again on every call, so each processor asks for its own
 * editor.
 */
package com.seltatia.editphoto;

import android.app.Application;

import com.seltatia.settings.AppSettings;
import com.seltatia.filestorage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoProcessorFactory implements Factory<PhotoProcessor> {
  private final EditPhotoModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<AppSettings> settingsProvider;

  private final Provider<PhotoEditor> editorProvider;

  public PhotoProcessorFactory(
      EditPhotoModule module,
      Provider<Application> applicationProvider,
      Provider<FileStorage> fileStorageProvider,
      Provider<AppSettings> settingsProvider,
      Provider<PhotoEditor> editorProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert fileStorageProvider != null;
    this.fileStorageProvider = fileStorageProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
  }

  @Override
  public PhotoProcessor get() {
    // Arguments follow the module method's order: application, file storage, settings, editor.
    // This differs from the constructor's order. A null return becomes a NullPointerException with
    // the quoted message.
    return Preconditions.checkNotNull(
        module.provideEditPhotoProcessor(applicationProvider.get(), fileStorageProvider.get(),
            settingsProvider.get(), editorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoProcessor> create(
      EditPhotoModule module,
      Provider<Application> applicationProvider,
      Provider<FileStorage> fileStorageProvider,
      Provider<AppSettings> settingsProvider,
      Provider<PhotoEditor> editorProvider) {
    // create only forwards to the constructor, whose asserts check each argument for null when
    // Java assertions are enabled.
    return new PhotoProcessorFactory(module, applicationProvider,
        fileStorageProvider, settingsProvider, editorProvider);
  }
}
