/*
 * Dagger-style wiring that builds the providers needed to inject StyleCropActivity. The Builder
 * requires an AppComponent and creates default instances of the three modules. initialize then
 * chains the providers so that each one receives the providers it depends on. The AppComponent
 * adapters supply Application, Resources and PreferenceStore, and module factories build
 * FileStorage, session preferences, PhotoEditor, AppSettings and PhotoProcessor from them. inject
 * fills the activity's two injected fields through the members injector.
 */
package com.seltatia.crop2;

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
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.filestorage.FileStorageModule;
import com.seltatia.filestorage.FileStorageModuleFactory;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStyleCropComponent implements StyleCropComponent {
  private Provider<Application> applicationProvider;

  private Provider<FileStorage> fileStorageProvider;

  /**
   * Left without a type argument; it is only handed on to EditorFactory.
   */
  private Provider sessionPrefsProvider;

  private Provider<PhotoEditor> editorProvider;

  private Provider<PreferenceStore> prefStoreProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<PhotoProcessor> photoProcessorProvider;

  private MembersInjector<StyleCropActivity> membersInjector;

  private DaggerStyleCropComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because factories receive provider references at creation, so each provider is
   * built after the ones it consumes: the editor after file storage and session prefs, and the
   * processor after the editor and app settings.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.fileStorageProvider = FileStorageModuleFactory.create(builder.fileStorageModule, applicationProvider);
    this.sessionPrefsProvider = EditSessionPrefsFactory.create(builder.editPhotoModule, applicationProvider);
    this.editorProvider = EditorFactory.create(builder.editPhotoModule, fileStorageProvider, sessionPrefsProvider);
    this.prefStoreProvider = new PreferenceStoreProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.appSettingsProvider = AppSettingsFactory.create(builder.appSettingsModule, prefStoreProvider, resourcesProvider);
    this.photoProcessorProvider = PhotoProcessorFactory.create(builder.editPhotoModule, applicationProvider, fileStorageProvider, appSettingsProvider, editorProvider);
    // The injector shares the same editor and processor provider instances as the rest of the
    // graph.
    this.membersInjector = StyleCropActivity_MembersInjector.create(editorProvider, photoProcessorProvider);
  }

  @Override
  public void inject(StyleCropActivity styleCropActivity) {
    membersInjector.injectMembers(styleCropActivity);
  }

  public static final class Builder {
    private FileStorageModule fileStorageModule;

    private EditPhotoModule editPhotoModule;

    private AppSettingsModule appSettingsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The builder has no module setters, so all three modules are always fresh defaults; only the
     * AppComponent must be supplied, otherwise build throws IllegalStateException.
     */
    public StyleCropComponent build() {
      if (fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if (editPhotoModule == null) {
        this.editPhotoModule = new EditPhotoModule();
      }
      if (appSettingsModule == null) {
        this.appSettingsModule = new AppSettingsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStyleCropComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null right away with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.application() to a Provider; each get asks the component again and throws
   * NullPointerException if it returns null.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter pattern for resources().
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return provideResources();
    }

    public Resources provideResources() {
      return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter pattern for preferenceStore().
   */
  private static class PreferenceStoreProvider implements Provider<PreferenceStore> {
    private final AppComponent appComponent;

    PreferenceStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      return providePreferenceStore();
    }

    public PreferenceStore providePreferenceStore() {
      return Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
