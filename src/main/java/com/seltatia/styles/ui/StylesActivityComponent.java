/*
 * Builds the provider graph that fills a StylesActivity's injected members. The nested builder
 * fills every module it holds with a default instance, requires an AppComponent, and passes itself
 * to the private constructor, which runs initialize once. initialize wraps AppComponent methods in
 * small null-checking providers and feeds them with the modules into factory create calls in
 * dependency order. It ends with a MembersInjector over ten providers, and inject only hands the
 * activity to that injector. The AppComponent-backed providers call their AppComponent method on
 * each get, not during initialize.
 */
package com.seltatia.styles.ui;

import android.app.Application;
import android.content.res.Resources;

import com.network.EventTracker;
import com.network.NetworkObserverFactory;
import com.network.NetworkModule;
import com.c.b.e_2;
import com.dradaza.OfflineMetaStore;
import com.dradaza.ModelDownloader;
import com.dradaza.OfflineModelCache;
import com.c.d.a.g_2;
import com.seltatia.AppComponent;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.DeviceApi;
import com.seltatia.api2.DeviceApiFactory;
import com.seltatia.api2.IapApi;
import com.seltatia.api2.PostApiFactory;
import com.seltatia.border.BorderModule;
import com.seltatia.border.BorderModuleFactory;
import com.seltatia.cache.FeedCache;
import com.seltatia.deviceinfo.AppVersionProvider;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;
import com.seltatia.editphoto.EditPhotoModule;
import com.seltatia.editphoto.EditSessionPrefsFactory;
import com.seltatia.editphoto.EditorFactory;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.filestorage.FileStorageModule;
import com.seltatia.filestorage.FileStorageModuleFactory;
import com.seltatia.location.LocationHelper;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;
import com.seltatia.services.sync.SyncModule;
import com.seltatia.services.sync.SyncService;
import com.seltatia.services.sync.SyncServiceFactory;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.styles.DeviceSupport;
import com.seltatia.styles.ProvideAdsRepositoryFactory;
import com.seltatia.styles.ProvideApiConfigFactory;
import com.seltatia.styles.ProvideStyleCacheFactory;
import com.seltatia.styles.ProvideStyleDaoFactory;
import com.seltatia.styles.ProvideStyleLoaderFactory;
import com.seltatia.styles.ProvideStyleRepositoryFactory;
import com.seltatia.styles.ProvideStyleStatsFactory;
import com.seltatia.styles.ProvideStyleStoreFactory;
import com.seltatia.styles.ProvideWatermarkRepositoryFactory;
import com.seltatia.styles.StyleDownloader;
import com.seltatia.styles.StyleManager;
import com.seltatia.styles.StyleModule;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.ads.PluginFactory;
import com.seltatia.styles.api.ImageUploader;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.StylesModule;
import com.seltatia.styles.api.StylesModule_ProvideImageUploaderFactory;
import com.seltatia.styles.api.StylesModule_ProvideRemoteSourceFactory;
import com.seltatia.styles.api.StylesModule_ProvideStyleDownloaderFactory;
import com.seltatia.styles.api.StylesModule_ProvideStylesApiFactory;
import com.seltatia.styles.cache.DailyStylesRepository;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.subscription.BillingManager;
import com.seltatia.subscription.ProvideBillingManagerFactory;
import com.seltatia.subscription.ProvideSubscriptionCacheFactory;
import com.seltatia.subscription.ProvideSubscriptionRepositoryFactory;
import com.seltatia.subscription.SubscriptionCache;
import com.seltatia.subscription.SubscriptionModule;
import com.seltatia.subscription.SubscriptionRepository;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

// Component that wires the providers needed to inject a StylesActivity.
public final class StylesActivityComponent implements StylesActivityComponent2 {
  /**
   * Built from stylesModule with the resources, okHttpClient and Moshi providers; both
   * styleRepositoryProvider and imageUploaderProvider receive it.
   */
  private Provider<StylesApi> stylesApiProvider;

  /**
   * Shared by six factory calls: styles API, border, remote source, device API, IAP API and app
   * settings.
   */
  private Provider<Resources> resourcesProvider;

  /**
   * One of five providers of type OkHttpClient in this component: okHttpClient, httpClient, configClient,
   * apiClient and client. Same-typed providers compile in any slot, so check which AppComponent
   * method each one calls.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Filled from AppComponent.bus(); passed to the styles API, device API and IAP API factories.
   */
  private Provider<Moshi> busProvider;

  /**
   * Filled from AppComponent.styleCache() and used only by the style repository factory.
   */
  private Provider<StyleCache> styleCacheProvider;

  /**
   * ProvideStyleDaoFactory output built from the preference store; its only consumer is the style
   * repository.
   */
  private Provider<SegmentationModelStorage> segmentationModelStorageProvider;

  /**
   * ProvideStyleStoreFactory output, also built from the preference store; its only consumer is
   * the style repository.
   */
  private Provider<DailyStylesRepository> dailyStylesRepositoryProvider;

  /**
   * Combines the styles API, style cache, segmentation storage and daily repository, and is the
   * first argument of the activity injector.
   */
  private Provider<StyleRepository> styleRepositoryProvider;

  /**
   * Filled from AppComponent.requestManager() and passed straight to the injector with no factory
   * in between.
   */
  private Provider<com.bumptech.glide.RequestManager> glideProvider;

  /**
   * Passed to seven factories: event tracker, file storage, session prefs, image cache, location,
   * device info and billing manager.
   */
  private Provider<Application> applicationProvider;

  /**
   * Built by NetworkObserverFactory from the builder's eventTrackerModule and the application.
   */
  private Provider<EventTracker> eventTrackerProvider;

  /**
   * Shared by the photo editor and style stats factories.
   */
  private Provider<FileStorage> fileStorageProvider;

  /**
   * Declared as a raw Provider, so the compiler checks neither what EditSessionPrefsFactory
   * returns nor what EditorFactory expects from it; EditorFactory is its only consumer.
   */
  private Provider sessionPrefsProvider;

  /**
   * Feeds the style manager, the plugin factory and the injector.
   */
  private Provider<PhotoEditor> photoEditorProvider;

  /**
   * Filled from AppComponent.preferenceStore(); read by the segmentation storage, daily repository
   * and app settings factories.
   */
  private Provider<PreferenceStore> preferenceProvider;

  /**
   * ProvideSubscriptionCacheFactory output built from the feed cache; given both to the
   * subscription repository and to the injector.
   */
  private Provider<SubscriptionCache> subscriptionCacheProvider;

  /**
   * Backed by AppComponent.httpClient(); only iapApiProvider uses it.
   */
  private Provider<OkHttpClient> httpClientProvider;

  /**
   * PostApiFactory takes the client, Moshi and then resources, an argument order unlike
   * DeviceApiFactory, which takes resources first.
   */
  private Provider<IapApi> iapApiProvider;

  /**
   * Built from the application alone; the injector receives it directly and also through
   * subscriptionRepositoryProvider.
   */
  private Provider<BillingManager> billingManagerProvider;

  /**
   * Combines the subscription cache, IAP API and billing manager.
   */
  private Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  /**
   * Backed by AppComponent.configClient(); only remoteSourceProvider uses it.
   */
  private Provider<OkHttpClient> configProvider;

  /**
   * Built from the styles API provider only.
   */
  private Provider<ImageUploader> imageUploaderProvider;

  /**
   * Holds an ApiClientProvider, which calls AppComponent.apiClient(), not client(); its only
   * consumer is the api StyleDownloader factory.
   */
  private Provider<OkHttpClient> clientProvider;

  /**
   * The api-package StyleDownloader, built from the apiClient-backed provider and passed only to
   * the style manager.
   */
  private Provider<com.seltatia.styles.api.StyleDownloader> styleHttpDownloaderProvider;

  /**
   * ProvideApiConfigFactory takes the style module and no other provider.
   */
  private Provider<DeviceSupport> deviceSupportProvider;

  /**
   * Filled from AppComponent.buildInfo(); its only consumer is ProvideWatermarkRepositoryFactory.
   */
  private Provider<g_2> buildInfoProvider;

  /**
   * ProvideStyleCacheFactory output built from the application; feeds style stats.
   */
  private Provider<OfflineMetaStore> imageCacheProvider;

  /**
   * BorderModuleFactory output built from resources; feeds style stats.
   */
  private Provider<e_2> borderProvider;

  /**
   * Built from resources and the configClient-backed provider; feeds style stats.
   */
  private Provider<ModelDownloader> remoteSourceProvider;

  /**
   * Gathers file storage, image cache, border and remote source, and is passed on to
   * ProvideWatermarkRepositoryFactory.
   */
  private Provider<OfflineModelCache> styleStatsProvider;

  /**
   * Built by ProvideWatermarkRepositoryFactory. Its type is com.seltatia.styles.StyleDownloader,
   * which is a different class from the api StyleDownloader in styleHttpDownloaderProvider.
   */
  private Provider<StyleDownloader> styleDownloaderProvider;

  /**
   * Filled from AppComponent.statisticsStore(); its only consumer is the style manager.
   */
  private Provider<StatisticsStore> statisticsStoreProvider;

  /**
   * Built from the application; feeds the sync service.
   */
  private Provider<LocationHelper> locationHelperProvider;

  /**
   * DeviceInfoModuleVersionFactory takes only the device info module; device info receives it
   * together with the application.
   */
  private Provider<AppVersionProvider> appVersionProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Backed by AppComponent.client(), a different method from the apiClient() behind
   * clientProvider; only deviceApiProvider uses it.
   */
  private Provider<OkHttpClient> cacheClientProvider;

  /**
   * DeviceApiFactory combines resources, the client()-backed client and Moshi.
   */
  private Provider<DeviceApi> deviceApiProvider;

  /**
   * Combines location, device info and device API; its only consumer is the style manager.
   */
  private Provider<SyncService> syncServiceProvider;

  /**
   * ProvideStyleLoaderFactory takes six providers in this order: photo editor, image uploader, api
   * StyleDownloader, styles StyleDownloader, statistics store and sync service.
   */
  private Provider<StyleManager> styleManagerProvider;

  /**
   * Filled from AppComponent.feedCache(); only the subscription cache uses it.
   */
  private Provider<FeedCache> feedCacheProvider;

  /**
   * Built from preferences and resources, and passed straight to the injector.
   */
  private Provider<AppSettings> appSettingsProvider;

  /**
   * ProvideAdsRepositoryFactory output built from the photo editor.
   */
  private Provider<PluginFactory> pluginFactoryProvider;

  /**
   * Created last in initialize; inject delegates to it.
   */
  private MembersInjector<StylesActivity> stylesActivityInjector;

  /**
   * Private, so build() is the only way in; build() passes the builder after filling its module
   * fields.
   */
  private StylesActivityComponent(StylesActivityComponentBuilder builder) {  
    // Java assertions run only when the JVM enables them, and build() always passes this, so the
    // check cannot fail on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new builder with every field null.
   */
  public static StylesActivityComponentBuilder builder() {  
    return new StylesActivityComponentBuilder();
  }

  /**
   * Runs once from the constructor. Each create call and provider constructor receives the field
   * values current at that moment, so a provider must be assigned before any line that passes it
   * on; moving a line above its inputs would pass null instead.
   */
  private void initialize(final StylesActivityComponentBuilder builder) {  
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.busProvider = new BusProvider(builder.appComponent);
    this.stylesApiProvider = StylesModule_ProvideStylesApiFactory.create(builder.stylesModule, resourcesProvider, okHttpClientProvider, busProvider);
    this.styleCacheProvider = new StyleCacheProvider(builder.appComponent);
    this.preferenceProvider = new PreferenceProvider(builder.appComponent);
    this.segmentationModelStorageProvider = ProvideStyleDaoFactory.create(builder.styleModule, preferenceProvider);
    this.dailyStylesRepositoryProvider = ProvideStyleStoreFactory.create(builder.styleModule, preferenceProvider);
    // Needs the four providers assigned just above; stylesApiProvider in turn depends on
    // resources, okHttpClient and Moshi.
    this.styleRepositoryProvider = ProvideStyleRepositoryFactory.create(builder.styleModule, stylesApiProvider, styleCacheProvider, segmentationModelStorageProvider, dailyStylesRepositoryProvider);
    this.glideProvider = new GlideProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.eventTrackerProvider = NetworkObserverFactory.create(builder.eventTrackerModule, applicationProvider);
    this.fileStorageProvider = FileStorageModuleFactory.create(builder.fileStorageModule, applicationProvider);
    this.sessionPrefsProvider = EditSessionPrefsFactory.create(builder.editPhotoModule, applicationProvider);
    // File storage and session prefs must already exist here, and both depend on
    // applicationProvider, assigned earlier in this method.
    this.photoEditorProvider = EditorFactory.create(builder.editPhotoModule, fileStorageProvider, sessionPrefsProvider);
    this.imageUploaderProvider = StylesModule_ProvideImageUploaderFactory.create(builder.stylesModule, stylesApiProvider);
    this.clientProvider = new ApiClientProvider(builder.appComponent);
    this.styleHttpDownloaderProvider = StylesModule_ProvideStyleDownloaderFactory.create(builder.stylesModule, clientProvider);
    this.deviceSupportProvider = ProvideApiConfigFactory.create(builder.styleModule);
    this.buildInfoProvider = new BuildInfoProvider(builder.appComponent);
    this.imageCacheProvider = ProvideStyleCacheFactory.create(builder.styleModule, applicationProvider);
    this.borderProvider = BorderModuleFactory.create(builder.borderModule, resourcesProvider);
    this.configProvider = new ConfigProvider(builder.appComponent);
    this.remoteSourceProvider = StylesModule_ProvideRemoteSourceFactory.create(builder.stylesModule, resourcesProvider, configProvider);
    this.styleStatsProvider = ProvideStyleStatsFactory.create(builder.styleModule, fileStorageProvider, imageCacheProvider, borderProvider, remoteSourceProvider);
    // Depends on the whole chain behind styleStatsProvider: file storage, image cache, border and
    // remote source.
    this.styleDownloaderProvider = ProvideWatermarkRepositoryFactory.create(builder.styleModule, deviceSupportProvider, buildInfoProvider, styleStatsProvider);
    this.statisticsStoreProvider = new StatisticsStoreProvider(builder.appComponent);
    this.locationHelperProvider = LocationModuleFactory.create(builder.locationModule, applicationProvider);
    this.appVersionProvider = DeviceInfoModuleVersionFactory.create(builder.deviceInfoModule);
    this.deviceInfoProvider = DeviceInfoFactory.create(builder.deviceInfoModule, applicationProvider, appVersionProvider);
    this.cacheClientProvider = new CacheClientProvider(builder.appComponent);
    this.deviceApiProvider = DeviceApiFactory.create(builder.apiModule, resourcesProvider, cacheClientProvider, busProvider);
    this.syncServiceProvider = SyncServiceFactory.create(builder.syncModule, locationHelperProvider, deviceInfoProvider, deviceApiProvider);
    // Both downloader providers must exist before this call, as must the sync service, whose chain
    // runs through location, device info and device API.
    this.styleManagerProvider = ProvideStyleLoaderFactory.create(builder.styleModule, photoEditorProvider, imageUploaderProvider, styleHttpDownloaderProvider, styleDownloaderProvider, statisticsStoreProvider, syncServiceProvider);
    this.feedCacheProvider = new FeedCacheProvider(builder.appComponent);
    this.subscriptionCacheProvider = ProvideSubscriptionCacheFactory.create(builder.subscriptionModule, feedCacheProvider);
    this.httpClientProvider = new HttpClientProvider(builder.appComponent);
    this.iapApiProvider = PostApiFactory.create(builder.apiModule, httpClientProvider, busProvider, resourcesProvider);
    this.billingManagerProvider = ProvideBillingManagerFactory.create(builder.subscriptionModule, applicationProvider);
    this.subscriptionRepositoryProvider = ProvideSubscriptionRepositoryFactory.create(builder.subscriptionModule, subscriptionCacheProvider, iapApiProvider, billingManagerProvider);
    this.appSettingsProvider = AppSettingsFactory.create(builder.appSettingsModule, preferenceProvider, resourcesProvider);
    this.pluginFactoryProvider = ProvideAdsRepositoryFactory.create(builder.styleModule, photoEditorProvider);
    // Arguments are positional and must follow the parameter order of
    // StylesActivity_MembersInjector.create.
    this.stylesActivityInjector = StylesActivity_MembersInjector.create(styleRepositoryProvider, glideProvider, eventTrackerProvider, styleManagerProvider, photoEditorProvider, subscriptionRepositoryProvider, billingManagerProvider, subscriptionCacheProvider, appSettingsProvider, pluginFactoryProvider);
  }

  /**
   * Every call goes through the same injector and provider objects built once in initialize.
   */
  @Override
  public void inject(StylesActivity activity) {
    stylesActivityInjector.injectMembers(activity);
  }

  /**
   * Only setAppComponent writes a field from outside build(), so in this code every module is the
   * default instance made in build().
   */
  public static final class StylesActivityComponentBuilder {
    private StylesModule stylesModule;

    private StyleModule styleModule;

    private NetworkModule eventTrackerModule;

    private FileStorageModule fileStorageModule;

    private EditPhotoModule editPhotoModule;

    private BorderModule borderModule;

    private LocationModule locationModule;

    private DeviceInfoModule deviceInfoModule;

    private ApiModule2 apiModule;

    private SyncModule syncModule;

    private SubscriptionModule subscriptionModule;

    private AppSettingsModule appSettingsModule;

    private AppComponent appComponent;

    /**
     * Private; instances come only from StylesActivityComponent.builder().
     */
    private StylesActivityComponentBuilder() {}

    /**
     * Fills missing modules on the builder itself, so the builder keeps them: calling build()
     * twice gives two components that share the same module objects but each has its own
     * providers.
     */
    public StylesActivityComponent2 build() {    if (stylesModule == null) {
      this.stylesModule = new StylesModule();
    }
    if (styleModule == null) {
      this.styleModule = new StyleModule();
    }
    if (eventTrackerModule == null) {
      this.eventTrackerModule = new NetworkModule();
    }
    if (fileStorageModule == null) {
      this.fileStorageModule = new FileStorageModule();
    }
    if (editPhotoModule == null) {
      this.editPhotoModule = new EditPhotoModule();
    }
    if (borderModule == null) {
      this.borderModule = new BorderModule();
    }
    if (locationModule == null) {
      this.locationModule = new LocationModule();
    }
    if (deviceInfoModule == null) {
      this.deviceInfoModule = new DeviceInfoModule();
    }
    if (apiModule == null) {
      this.apiModule = new ApiModule2();
    }
    if (syncModule == null) {
      this.syncModule = new SyncModule();
    }
    if (subscriptionModule == null) {
      this.subscriptionModule = new SubscriptionModule();
    }
    if (appSettingsModule == null) {
      this.appSettingsModule = new AppSettingsModule();
    }
    // Checked after the defaults are filled. The message reads "com.seltatia.AppComponent must be
    // set".
    if (appComponent == null) {
      throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
    }
    return new StylesActivityComponent(this);
  }

    /**
     * checkNotNull throws NullPointerException on null, so a null AppComponent fails at this call
     * rather than in build(). Returns the builder so the call can be chained before build().
     */
    public StylesActivityComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Every nested provider follows one pattern: it keeps the AppComponent, calls one of its methods
   * on each get() without caching, and throws NullPointerException with the given message if that
   * method returns null.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent component;

    ResourcesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(component.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls okHttpClient(); only the styles API factory uses it.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    OkHttpClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls bus() and returns the Moshi it gives.
   */
  private static class BusProvider implements Provider<Moshi> {
    private final AppComponent component;

    BusProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(component.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StyleCacheProvider implements Provider<StyleCache> {
    private final AppComponent component;

    StyleCacheProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public StyleCache get() {
      return Preconditions.checkNotNull(component.styleCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferenceProvider implements Provider<PreferenceStore> {
    private final AppComponent component;

    PreferenceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PreferenceStore get() {
      return Preconditions.checkNotNull(component.preferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GlideProvider implements Provider<com.bumptech.glide.RequestManager> {
    private final AppComponent component;

    GlideProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public com.bumptech.glide.RequestManager get() {
      return Preconditions.checkNotNull(component.requestManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls buildInfo() and returns its g_2 result unchanged.
   */
  private static class BuildInfoProvider implements Provider<g_2> {
    private final AppComponent component;

    BuildInfoProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public g_2 get() {
      return Preconditions.checkNotNull(component.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls configClient(); held in configProvider.
   */
  private static class ConfigProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    ConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.configClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StatisticsStoreProvider implements Provider<StatisticsStore> {
    private final AppComponent component;

    StatisticsStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public StatisticsStore get() {
      return Preconditions.checkNotNull(component.statisticsStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls client(); held in cacheClientProvider.
   */
  private static class CacheClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    CacheClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.client(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeedCacheProvider implements Provider<FeedCache> {
    private final AppComponent component;

    FeedCacheProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeedCache get() {
      return Preconditions.checkNotNull(component.feedCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls httpClient(); held in httpClientProvider.
   */
  private static class HttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    HttpClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.httpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls apiClient(); held in the field named clientProvider, not in cacheClientProvider, which
   * goes through client().
   */
  private static class ApiClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    ApiClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.apiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
