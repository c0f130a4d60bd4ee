package com.seltatia.camera.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api.PreferenceStore;
import com.seltatia.editphoto.EditPhotoModule;
import com.seltatia.editphoto.EditSessionPrefsFactory;
import com.seltatia.editphoto.EditorFactory;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.editphoto.PhotoProcessor;
import com.seltatia.editphoto.PhotoProcessorFactory;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.filestorage.FileStorageModule;
import com.seltatia.filestorage.FileStorageModuleFactory;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fills ExternalImportActivity's photo processor. Application-wide objects come from AppComponent.
 */
public final class ExternalImportComponent {
  private Provider<PhotoProcessor> photoProcessorProvider;

  private ExternalImportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    Provider<Application> applicationProvider = new Provider<Application>() {
      @Override
      public Application get() {
        return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    };
    Provider<PreferenceStore> preferenceStoreProvider = new Provider<PreferenceStore>() {
      @Override
      public PreferenceStore get() {
        return Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
      }
    };
    Provider<Resources> resourcesProvider = new Provider<Resources>() {
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
      }
    };

    Provider<FileStorage> fileStorageProvider = FileStorageModuleFactory.create(builder.fileStorageModule, applicationProvider);
    Provider<AppSettings> appSettingsProvider = AppSettingsFactory.create(builder.appSettingsModule, preferenceStoreProvider, resourcesProvider);
    Provider sessionPrefsProvider = EditSessionPrefsFactory.create(builder.editPhotoModule, applicationProvider);
    Provider<PhotoEditor> editorProvider = EditorFactory.create(builder.editPhotoModule, fileStorageProvider, sessionPrefsProvider);
    this.photoProcessorProvider = PhotoProcessorFactory.create(builder.editPhotoModule, applicationProvider, fileStorageProvider, appSettingsProvider, editorProvider);
  }

  public void inject(ExternalImportActivity activity) {
    Preconditions.checkNotNull(activity, "Cannot inject members into a null reference");
    activity.pictureProcessor = photoProcessorProvider.get();
  }

  public static final class Builder {
    private EditPhotoModule editPhotoModule;
    private FileStorageModule fileStorageModule;
    private AppSettingsModule appSettingsModule;
    private AppComponent appComponent;

    private Builder() {
    }

    public ExternalImportComponent build() {
      if (editPhotoModule == null) {
        this.editPhotoModule = new EditPhotoModule();
      }
      if (fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if (appSettingsModule == null) {
        this.appSettingsModule = new AppSettingsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ExternalImportComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
