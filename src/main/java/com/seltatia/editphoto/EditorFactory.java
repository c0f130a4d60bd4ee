/*
 * Produces a PhotoEditor per get call by resolving FileStorage and EditSessionPrefs from their
 * providers each time and passing them to EditPhotoModule.provideEditor.
 */
package com.seltatia.editphoto;

import com.seltatia.filestorage.FileStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorFactory implements Factory<PhotoEditor> {
  private final EditPhotoModule module;

  private final Provider<FileStorage> fileStorageProvider;

  private final Provider<EditSessionPrefs> prefsProvider;

  public EditorFactory(
      EditPhotoModule module, Provider<FileStorage> fileStorageProvider,
      Provider<EditSessionPrefs> prefsProvider) {
    assert module != null;
    this.module = module;
    assert fileStorageProvider != null;
    this.fileStorageProvider = fileStorageProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PhotoEditor get() {
    // Both providers are asked anew at every call, so each editor gets whatever instances they
    // return at that time. A null result throws a NullPointerException with the quoted message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideEditor(fileStorageProvider.get(), prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PhotoEditor> create(
      EditPhotoModule module, Provider<FileStorage> fileStorageProvider,
      Provider<EditSessionPrefs> prefsProvider) {
    return new EditorFactory(module, fileStorageProvider, prefsProvider);
  }
}
