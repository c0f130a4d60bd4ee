/*
 * Creates a new EditSessionPrefs on each get by handing the provided Application to
 * EditPhotoModule.provideSessionPrefs.
 */
package com.seltatia.editphoto;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditSessionPrefsFactory implements Factory<EditSessionPrefs> {
  private final EditPhotoModule module;

  private final Provider<Application> applicationProvider;

  public EditSessionPrefsFactory(
      EditPhotoModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EditSessionPrefs get() {
    // Because every call builds a new object, instances share state only through the named
    // preferences file they open. A null from the module throws with the given message.
    return Preconditions.checkNotNull(
        module.provideSessionPrefs(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditSessionPrefs> create(
      EditPhotoModule module, Provider<Application> applicationProvider) {
    return new EditSessionPrefsFactory(module, applicationProvider);
  }
}
