/*
 * Dagger factory for FileStorage: each get() takes the Application from its provider, passes it to
 * the module's provideFileStorage and returns the new instance, throwing NullPointerException with
 * the given message if the module returns null. The asserts only check anything with Java
 * assertions enabled.
 */
package com.seltatia.filestorage;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FileStorageModuleFactory implements Factory<FileStorage> {
  private final FileStorageModule module;

  private final Provider<Application> applicationProvider;

  public FileStorageModuleFactory(
      FileStorageModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileStorage get() {
    return Preconditions.checkNotNull(
        module.provideFileStorage(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FileStorage> create(
      FileStorageModule module, Provider<Application> applicationProvider) {
    return new FileStorageModuleFactory(module, applicationProvider);
  }
}
