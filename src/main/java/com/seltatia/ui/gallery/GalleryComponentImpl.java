/*
 * Component that builds the provider graph for gallery screens and injects the fields of
 * BaseGalleryActivity. GalleryComponentBuilder collects a required AppComponent and three optional
 * modules, creating defaults for any module left unset. initialize then wires the providers in
 * dependency order. The application, image loader, preference store and resources come from the
 * AppComponent through small adapter providers. Module factories combine these into file storage,
 * app settings, edit-session prefs, the photo editor and finally the photo processor the
 * activities receive. The adapter providers call the AppComponent again on every get and add no
 * caching of their own.
 */
package com.seltatia.ui.gallery;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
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

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GalleryComponentImpl implements GalleryComponent {
  private Provider<RequestManager> requestManagerProvider;
  private Provider<Application> applicationProvider;
  private Provider<FileStorage> fileStorageProvider;
  private Provider<PreferenceStore> configStoreProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<AppSettings> serviceClientProvider;
  /**
   * Declared as a raw Provider, so passing it to EditorFactory is an unchecked use covered by the
   * suppression on initialize.
   */
  private Provider imageSourceProvider;
  private Provider<PhotoEditor> imageRepositoryProvider;
  private Provider<PhotoProcessor> imagePreparerProvider;
  private MembersInjector<GalleryActivity> galleryActivityMembersInjector;
  private MembersInjector<BaseGalleryActivity> baseGalleryActivityMembersInjector;

  private GalleryComponentImpl(GalleryComponentBuilder builder) {
    assert builder != null;
    // initialize runs once for each component, so every provider belongs to this component
    // instance.
    initialize(builder);
  }

  public static GalleryComponentBuilder builder() {
    return new GalleryComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final GalleryComponentBuilder builder) {
    // The order matters because factories receive provider references when they are created. Each
    // field must be assigned before any later factory that takes it. For example,
    // fileStorageProvider needs applicationProvider, and imagePreparerProvider needs four
    // providers built above it.
    this.requestManagerProvider = new ImageLoaderProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.fileStorageProvider =
        FileStorageModuleFactory.create(builder.fileStorageModule, applicationProvider);
    this.configStoreProvider = new ConfigStoreProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    // App settings are built from the preference store and the resources, both supplied by the
    // AppComponent.
    this.serviceClientProvider =
        AppSettingsFactory.create(
            builder.serviceModule, configStoreProvider, resourcesProvider);
    this.imageSourceProvider =
        EditSessionPrefsFactory.create(builder.imageModule, applicationProvider);
    this.imageRepositoryProvider =
        EditorFactory.create(builder.imageModule, fileStorageProvider, imageSourceProvider);
    // The processor depends on the application, file storage, app settings, and the editor, which
    // itself is built from file storage and the edit-session prefs.
    this.imagePreparerProvider =
        PhotoProcessorFactory.create(
            builder.imageModule,
            applicationProvider,
            fileStorageProvider,
            serviceClientProvider,
            imageRepositoryProvider);
    this.galleryActivityMembersInjector =
        GalleryActivity_MembersInjector.create(requestManagerProvider, imagePreparerProvider);
    this.baseGalleryActivityMembersInjector =
        BaseGalleryActivity_MembersInjector.create(requestManagerProvider, imagePreparerProvider);
  }

  @Override
  public void inject(BaseGalleryActivity activity) {
    // GalleryActivity and ProfileGalleryActivity both arrive here typed as BaseGalleryActivity, so
    // the base injector sets their two fields.
    baseGalleryActivityMembersInjector.injectMembers(activity);
  }

  public static final class GalleryComponentBuilder {
    private FileStorageModule fileStorageModule;
    private AppSettingsModule serviceModule;
    private EditPhotoModule imageModule;
    private AppComponent appComponent;

    /**
     * The constructor is private, so builder() is the only way to obtain a builder.
     */
    private GalleryComponentBuilder() {}

    /**
     * Missing modules get fresh default instances. The AppComponent has no default, so build
     * throws IllegalStateException unless setAppComponent was called first.
     */
    public GalleryComponent build() {
      if (fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new AppSettingsModule();
      }
      if (imageModule == null) {
        this.imageModule = new EditPhotoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new GalleryComponentImpl(this);
    }

    public GalleryComponentBuilder setAppComponent(AppComponent appComponent) {
      // Rejects null at once, so a null AppComponent fails in this setter rather than in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to Provider. The three classes below follow the same pattern
   * for the application, preference store and resources. Each calls the AppComponent on every get
   * and throws a NullPointerException with a message if it returns null.
   */
  private static class ImageLoaderProvider implements Provider<RequestManager> {
    private final AppComponent appComponent;

    @Override
    public RequestManager get() {
      return provideImageLoader();
    }

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public RequestManager provideImageLoader() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    @Override
    public Application get() {
      return provideApplication();
    }

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigStoreProvider implements Provider<PreferenceStore> {
    private final AppComponent appComponent;

    @Override
    public PreferenceStore get() {
      return provideConfigStore();
    }

    ConfigStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public PreferenceStore provideConfigStore() {
      return Preconditions.checkNotNull(
          appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    @Override
    public Resources get() {
      return provideResources();
    }

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public Resources provideResources() {
      return Preconditions.checkNotNull(
          appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
