/*
 * Builds the object graph for StylesLoadAndroidService. Its OfflineStyleLoader sits on a
 * StyleRepository and the object built by ProvideStyleStatsFactory. Leaf objects come from
 * AppComponent through adapter providers or from five modules, and initialize combines them
 * bottom-up into the loader. inject then passes the loader, a DeviceInfo and AppComponent's
 * LoadProgress relay to the service via StylesLoadAndroidService_MembersInjector. As in the
 * bootstrap component, no provider caches its result, so each get() reaches the factories and
 * AppComponent again.
 */
package com.seltatia.services.styles;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.border.BorderModule;
import com.seltatia.border.BorderModuleFactory;
import com.seltatia.api.PreferenceStore;
import com.seltatia.deviceinfo.AppVersionProvider;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.filestorage.FileStorageModule;
import com.seltatia.filestorage.FileStorageModuleFactory;
import com.seltatia.styles.DeviceSupport;
import com.seltatia.styles.LoadProgress;
import com.seltatia.styles.OfflineStyleLoader;
import com.seltatia.styles.StyleModule;
import com.seltatia.styles.ProvideApiConfigFactory;
import com.seltatia.styles.ProvideStyleCacheFactory;
import com.seltatia.styles.ProvideStyleDaoFactory;
import com.seltatia.styles.ProvideStyleManagerFactory;
import com.seltatia.styles.ProvideStyleRepositoryFactory;
import com.seltatia.styles.ProvideStyleStatsFactory;
import com.seltatia.styles.ProvideStyleStoreFactory;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.StylesModule;
import com.seltatia.styles.api.StylesModule_ProvideRemoteSourceFactory;
import com.seltatia.styles.api.StylesModule_ProvideStylesApiFactory;
import com.seltatia.styles.cache.DailyStylesRepository;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerStylesLoadComponent implements StylesLoadComponent {
  /**
   * Built from StyleModule alone by ProvideApiConfigFactory; first input of the OfflineStyleLoader
   * factory.
   */
  private Provider<DeviceSupport> deviceSupportProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Two providers have type OkHttpClient. preferencesProvider returns stylesApiClient() and contextProvider
   * returns remoteSourceClient(); swapping them would still compile.
   */
  private Provider<OkHttpClient> preferencesProvider;

  /**
   * Supplies appComponent.apiConfig(), of type Moshi.
   */
  private Provider<Moshi> subscriptionProvider;

  /**
   * Built by StylesModule_ProvideStylesApiFactory and fed into the StyleRepository factory.
   */
  private Provider<StylesApi> stylesApiProvider;

  /**
   * StyleCache comes ready-made from AppComponent rather than from a module.
   */
  private Provider<StyleCache> styleCacheProvider;

  /**
   * Supplies appComponent.preferenceStore(); both style storage factories read it.
   */
  private Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Shared by two consumers: the StyleRepository factory and the OfflineStyleLoader factory each
   * receive this same provider.
   */
  private Provider<SegmentationModelStorage> segmentationModelStorageProvider;

  private Provider<DailyStylesRepository> dailyStylesRepositoryProvider;

  private Provider<StyleRepository> styleRepositoryProvider;

  private Provider<Application> applicationProvider;

  /**
   * File storage built from FileStorageModule and the Application; one input to
   * styleStatsProvider.
   */
  private Provider<FileStorage> fileStorageProvider;

  /**
   * Built by ProvideStyleCacheFactory from the Application; another input to styleStatsProvider.
   */
  private Provider<com.dradaza.OfflineMetaStore> imageCacheProvider;

  /**
   * Built by BorderModuleFactory from resourcesProvider.
   */
  private Provider<com.c.b.e_2> borderProvider;

  private Provider<OkHttpClient> contextProvider;

  /**
   * Built from resources and remoteSourceClient(); another input to styleStatsProvider.
   */
  private Provider<com.dradaza.ModelDownloader> remoteSourceProvider;

  private Provider<com.dradaza.OfflineModelCache> styleStatsProvider;

  private Provider<OfflineStyleLoader> offlineStyleLoaderProvider;

  private Provider<AppVersionProvider> appVersionProvider;

  /**
   * DeviceInfo is built from the device info module, the Application and an AppVersionProvider.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Supplies appComponent.loadProgressAction(); the service pushes each LoadProgress into it.
   */
  private Provider<com.jakewharton.rxrelay.BehaviorRelay<LoadProgress>> progressActionProvider;

  private MembersInjector<StylesLoadAndroidService> stylesLoadAndroidServiceMembersInjector;

  /**
   * Private: only Builder.build creates instances, after checking appComponent.
   */
  private DaggerStylesLoadComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before a factory receives it, or the factory keeps a null.
   * Example: offlineStyleLoaderProvider is created only after deviceSupportProvider,
   * styleRepositoryProvider, styleStatsProvider and segmentationModelStorageProvider.
   */
  private void initialize(final Builder builder) {

    this.deviceSupportProvider = ProvideApiConfigFactory.create(builder.styleModule);

    this.resourcesProvider = new ResourcesProvider(builder.appComponent);

    this.preferencesProvider = new PreferencesProvider(builder.appComponent);

    this.subscriptionProvider = new SubscriptionProvider(builder.appComponent);

    // StylesApi wiring matches the bootstrap component: resources, stylesApiClient and the Moshi
    // from apiConfig().
    this.stylesApiProvider = StylesModule_ProvideStylesApiFactory.create(builder.stylesModule, resourcesProvider, preferencesProvider, subscriptionProvider);

    this.styleCacheProvider = new StylesProvider(builder.appComponent);

    this.preferenceStoreProvider = new ServiceProvider(builder.appComponent);

    this.segmentationModelStorageProvider = ProvideStyleDaoFactory.create(builder.styleModule, preferenceStoreProvider);

    this.dailyStylesRepositoryProvider = ProvideStyleStoreFactory.create(builder.styleModule, preferenceStoreProvider);

    this.styleRepositoryProvider = ProvideStyleRepositoryFactory.create(builder.styleModule, stylesApiProvider, styleCacheProvider, segmentationModelStorageProvider, dailyStylesRepositoryProvider);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.fileStorageProvider = FileStorageModuleFactory.create(builder.fileStorageModule, applicationProvider);

    this.imageCacheProvider = ProvideStyleCacheFactory.create(builder.styleModule, applicationProvider);

    this.borderProvider = BorderModuleFactory.create(builder.borderModule, resourcesProvider);

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.remoteSourceProvider = StylesModule_ProvideRemoteSourceFactory.create(builder.stylesModule, resourcesProvider, contextProvider);

    // Needs fileStorageProvider, imageCacheProvider, borderProvider and remoteSourceProvider, so
    // it comes after all four.
    this.styleStatsProvider = ProvideStyleStatsFactory.create(builder.styleModule, fileStorageProvider, imageCacheProvider, borderProvider, remoteSourceProvider);

    // segmentationModelStorageProvider is passed here a second time, so the loader and the
    // repository each get a value from the same provider.
    this.offlineStyleLoaderProvider = ProvideStyleManagerFactory.create(builder.styleModule, deviceSupportProvider, styleRepositoryProvider, styleStatsProvider, segmentationModelStorageProvider);

    this.appVersionProvider = DeviceInfoModuleVersionFactory.create(builder.deviceInfoModule);

    this.deviceInfoProvider = DeviceInfoFactory.create(builder.deviceInfoModule, applicationProvider, appVersionProvider);

    this.progressActionProvider = new CacheProvider(builder.appComponent);

    // The injector takes the loader, DeviceInfo and relay providers in this order.
    this.stylesLoadAndroidServiceMembersInjector = StylesLoadAndroidService_MembersInjector.create(offlineStyleLoaderProvider, deviceInfoProvider, progressActionProvider);
  }

  @Override
  public void inject(StylesLoadAndroidService service) {
    // Fills the three fields; a null service throws NullPointerException in the injector.
    stylesLoadAndroidServiceMembersInjector.injectMembers(service);
  }

  /**
   * Only appComponent has a setter, so build always creates new default instances of all five
   * modules; there is no bootstrapModule method here.
   */
  public static final class Builder {
    private StyleModule styleModule;

    private StylesModule stylesModule;

    private FileStorageModule fileStorageModule;

    private BorderModule borderModule;

    private DeviceInfoModule deviceInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing appComponent throws IllegalStateException after the modules are defaulted.
     */
    public StylesLoadComponent build() {
      if (styleModule == null) {
        this.styleModule = new StyleModule();
      }
      if (stylesModule == null) {
        this.stylesModule = new StylesModule();
      }
      if (fileStorageModule == null) {
        this.fileStorageModule = new FileStorageModule();
      }
      if (borderModule == null) {
        this.borderModule = new BorderModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStylesLoadComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null throws NullPointerException immediately.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested class adapts one AppComponent method: get() calls it on every request and throws
   * NullPointerException with this message when it returns null.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts preferenceStore() for the two style storage factories.
   */
  private static class ServiceProvider implements Provider<PreferenceStore> {
    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      return Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts apiConfig(); used only by the StylesApi factory.
   */
  private static class SubscriptionProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    SubscriptionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(appComponent.apiConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts styleCache() for the StyleRepository factory.
   */
  private static class StylesProvider implements Provider<StyleCache> {
    private final AppComponent appComponent;

    StylesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StyleCache get() {
      return Preconditions.checkNotNull(appComponent.styleCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts stylesApiClient() for the StylesApi factory.
   */
  private static class PreferencesProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.stylesApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts remoteSourceClient(); used only by the remote source factory.
   */
  private static class ContextProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.remoteSourceClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts application() for file storage, the ProvideStyleCacheFactory object and DeviceInfo.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts loadProgressAction(); this relay is the service's only outlet for progress values.
   */
  private static class CacheProvider implements Provider<com.jakewharton.rxrelay.BehaviorRelay<LoadProgress>> {
    private final AppComponent appComponent;

    CacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jakewharton.rxrelay.BehaviorRelay<LoadProgress> get() {
      return Preconditions.checkNotNull(appComponent.loadProgressAction(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
