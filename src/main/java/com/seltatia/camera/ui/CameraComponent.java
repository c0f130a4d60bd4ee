package com.seltatia.camera.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.api.PreferenceStore;
import com.seltatia.camera.CameraModule;
import com.seltatia.camera.CameraModuleFactory;
import com.seltatia.camera.CameraSettings;
import com.seltatia.editphoto.EditPhotoModule;
import com.seltatia.editphoto.EditSessionPrefsFactory;
import com.seltatia.editphoto.EditorFactory;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.editphoto.PhotoProcessor;
import com.seltatia.editphoto.PhotoProcessorFactory;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.filestorage.FileStorageModule;
import com.seltatia.filestorage.FileStorageModuleFactory;
import com.seltatia.prompts.AppLaunchPrompt;
import com.seltatia.prompts.PromptModule;
import com.seltatia.prompts.PromptModule_ProvideFactory;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fills CameraFragment's injected fields: the photo processor, the launch prompt, the camera
 * settings and the remote config. Application-wide objects come from AppComponent.
 */
public final class CameraComponent {
  private Provider<PhotoProcessor> photoProcessorProvider;
  private Provider<AppLaunchPrompt> appLaunchPromptProvider;
  private Provider<CameraSettings> cameraSettingsProvider;
  private Provider<RemoteConfig> remoteConfigProvider;

  private CameraComponent(Builder builder) {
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
    Provider<SessionTracker> sessionTrackerProvider = new Provider<SessionTracker>() {
      @Override
      public SessionTracker get() {
        return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.remoteConfigProvider = new Provider<RemoteConfig>() {
      @Override
      public RemoteConfig get() {
        return Preconditions.checkNotNull(appComponent.remoteConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };

    Provider<FileStorage> fileStorageProvider = FileStorageModuleFactory.create(builder.fileStorageModule, applicationProvider);
    Provider<AppSettings> appSettingsProvider = AppSettingsFactory.create(builder.appSettingsModule, preferenceStoreProvider, resourcesProvider);
    Provider sessionPrefsProvider = EditSessionPrefsFactory.create(builder.editPhotoModule, applicationProvider);
    Provider<PhotoEditor> editorProvider = EditorFactory.create(builder.editPhotoModule, fileStorageProvider, sessionPrefsProvider);
    this.photoProcessorProvider = PhotoProcessorFactory.create(builder.editPhotoModule, applicationProvider, fileStorageProvider, appSettingsProvider, editorProvider);
    this.appLaunchPromptProvider = PromptModule_ProvideFactory.create(builder.promptModule, applicationProvider, sessionTrackerProvider);
    this.cameraSettingsProvider = CameraModuleFactory.create(builder.cameraModule, preferenceStoreProvider);
  }

  public void inject(CameraFragment fragment) {
    Preconditions.checkNotNull(fragment, "Cannot inject members into a null reference");
    fragment.imageProcessor = photoProcessorProvider.get();
    fragment.permissionRequester = appLaunchPromptProvider.get();
    fragment.cameraSettings = cameraSettingsProvider.get();
    fragment.cameraTracker = remoteConfigProvider.get();
  }

  public static final class Builder {
    private CameraFragmentModule cameraFragmentModule;
    private CameraModule cameraModule;
    private PromptModule promptModule;
    private EditPhotoModule editPhotoModule;
    private FileStorageModule fileStorageModule;
    private AppSettingsModule appSettingsModule;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Modules with no-argument constructors are created if not given; the fragment module and
     * AppComponent must be set.
     */
    public CameraComponent build() {
      if (cameraFragmentModule == null) {
        throw new IllegalStateException(CameraFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (cameraModule == null) {
        this.cameraModule = new CameraModule();
      }
      if (promptModule == null) {
        this.promptModule = new PromptModule();
      }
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
      return new CameraComponent(this);
    }

    public Builder module(CameraFragmentModule cameraFragmentModule) {
      this.cameraFragmentModule = Preconditions.checkNotNull(cameraFragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
