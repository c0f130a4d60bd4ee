/*
 * Builds the provider graph for a SegmentationFragment's injected members. Its builder fills each
 * of its ten module fields with a default instance, requires an AppComponent, and passes itself to
 * the private constructor, which runs initialize once. initialize wraps AppComponent methods in
 * nested null-checking providers and combines them with the modules through factory create calls
 * in dependency order. It finishes with a MembersInjector over six providers, which inject uses.
 * None of its provider objects are shared with StylesActivityComponent, which builds its own.
 */
package com.seltatia.styles.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.DeviceApi;
import com.seltatia.api2.DeviceApiFactory;
import com.seltatia.api2.DownloaderModule;
import com.seltatia.api2.DownloaderModuleFactory;
import com.seltatia.api2.FileDownloader;
import com.seltatia.border.BorderModule;
import com.seltatia.border.BorderModuleFactory;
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
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.services.sync.SyncModule;
import com.seltatia.services.sync.SyncService;
import com.seltatia.services.sync.SyncServiceFactory;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.styles.DeviceSupport;
import com.seltatia.styles.ProvideApiConfigFactory;
import com.seltatia.styles.ProvideStyleCacheFactory;
import com.seltatia.styles.ProvideStyleDaoFactory;
import com.seltatia.styles.ProvideStyleFeedFactory;
import com.seltatia.styles.ProvideStyleLoaderFactory;
import com.seltatia.styles.ProvideStyleStatsFactory;
import com.seltatia.styles.ProvideWatermarkManagerFactory;
import com.seltatia.styles.ProvideWatermarkRepositoryFactory;
import com.seltatia.styles.ProvidePreferencesFactory;
import com.seltatia.styles.StyleBitmapLoader;
import com.seltatia.styles.StyleDownloader;
import com.seltatia.styles.StyleManager;
import com.seltatia.styles.StyleModule;
import com.seltatia.styles.WatermarkLoader;
import com.seltatia.styles.api.ImageUploader;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.StylesModule;
import com.seltatia.styles.api.StylesModule_ProvideImageUploaderFactory;
import com.seltatia.styles.api.StylesModule_ProvideRemoteSourceFactory;
import com.seltatia.styles.api.StylesModule_ProvideStyleDownloaderFactory;
import com.seltatia.styles.api.StylesModule_ProvideStylesApiFactory;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.c.b.e_2;
import com.dradaza.OfflineMetaStore;
import com.dradaza.ModelDownloader;
import com.dradaza.OfflineModelCache;
import com.c.d.a.g_2;
import com.neuralstyle.processing.engine.SegmentationDetector;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

// Component that wires the providers needed to inject a SegmentationFragment.
public final class StylesFragmentComponent implements SegmentationFragmentComponent {
  /**
   * Built from resources, okHttpClient and Moshi; its only consumer is the image uploader.
   */
  private Provider<StylesApi> stylesApiProvider;

  /**
   * Shared by the styles API, border, remote source and device API factories.
   */
  private Provider<Resources> resourcesProvider;

  /**
   * One of five providers of type OkHttpClient in this component. They differ only in which AppComponent
   * method their get() calls, so swapping two of them still compiles.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Feeds the style manager, the style bitmap loader and the injector.
   */
  private Provider<PhotoEditor> photoEditorProvider;

  private Provider<ImageUploader> imageUploaderProvider;

  /**
   * Holds a ClientProvider, which calls AppComponent.apiClient(); only the api StyleDownloader
   * factory uses it.
   */
  private Provider<OkHttpClient> clientProvider;

  /**
   * The api-package StyleDownloader; it goes only to the style manager.
   */
  private Provider<com.seltatia.styles.api.StyleDownloader> styleHttpDownloaderProvider;

  /**
   * ProvideApiConfigFactory takes only the style module.
   */
  private Provider<DeviceSupport> deviceSupportProvider;

  /**
   * Filled from AppComponent.buildInfo(); read by both ProvideWatermarkRepositoryFactory and the
   * style bitmap loader.
   */
  private Provider<g_2> buildInfoProvider;

  /**
   * Built from the application; feeds style stats.
   */
  private Provider<OfflineMetaStore> imageCacheProvider;

  /**
   * Shared by the photo editor, style stats and watermark loader factories.
   */
  private Provider<FileStorage> fileStorageProvider;

  /**
   * Built from resources; feeds style stats.
   */
  private Provider<e_2> borderProvider;

  /**
   * Holds an UploadClientProvider, which calls configClient(); only the remote source uses it.
   */
  private Provider<OkHttpClient> uploadClientProvider;

  /**
   * Built from resources and the configClient-backed provider.
   */
  private Provider<ModelDownloader> remoteSourceProvider;

  /**
   * Combines file storage, image cache, border and remote source; read by both
   * ProvideWatermarkRepositoryFactory and the style bitmap loader.
   */
  private Provider<OfflineModelCache> styleStatsProvider;

  /**
   * Built by ProvideWatermarkRepositoryFactory. Its type is com.seltatia.styles.StyleDownloader,
   * which is a different class from the api StyleDownloader held in styleHttpDownloaderProvider.
   */
  private Provider<StyleDownloader> styleDownloaderProvider;

  /**
   * Filled from AppComponent.statisticsStore(); feeds only the style manager.
   */
  private Provider<StatisticsStore> statisticsStoreProvider;

  private Provider<LocationHelper> locationHelperProvider;

  private Provider<AppVersionProvider> appVersionProvider;

  /**
   * Built from the application and the app version provider; feeds the sync service.
   */
  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Backed by AppComponent.downloaderClient(); only the file downloader uses it.
   */
  private Provider<OkHttpClient> downloaderClientProvider;

  /**
   * Assigned first in initialize because file storage, session prefs, image cache, location,
   * device info and the segmentation detector all depend on it.
   */
  private Provider<Application> applicationProvider;

  /**
   * A raw Provider, so its element type goes unchecked between EditSessionPrefsFactory and
   * EditorFactory, its only consumer.
   */
  private Provider sessionPrefsProvider;

  /**
   * Built by DownloaderModuleFactory from the builder's downloaderModule and the downloader
   * client.
   */
  private Provider<FileDownloader> fileDownloaderProvider;

  /**
   * Combines the file downloader with file storage, and is passed straight to the injector.
   */
  private Provider<WatermarkLoader> watermarkLoaderProvider;

  /**
   * Assigned late in initialize, just before the segmentation storage, which is its only reader
   * here.
   */
  private Provider<PreferenceStore> preferenceProvider;

  /**
   * Built from preferences and read only by the style bitmap loader.
   */
  private Provider<SegmentationModelStorage> segmentationModelStorageProvider;

  /**
   * ProvideStyleFeedFactory combines build info, photo editor, style stats and segmentation
   * storage.
   */
  private Provider<StyleBitmapLoader> styleBitmapLoaderProvider;

  /**
   * ProvidePreferencesFactory output built from the application.
   */
  private Provider<SegmentationDetector> segmentationDetectorProvider;

  /**
   * Filled from AppComponent.remoteConfig() and passed straight to the injector.
   */
  private Provider<RemoteConfig> remoteConfigProvider;

  private Provider<DeviceApi> deviceApiProvider;

  private Provider<SyncService> syncServiceProvider;

  /**
   * Built from six providers in the order photo editor, image uploader, api StyleDownloader,
   * styles StyleDownloader, statistics store and sync service; it is the injector's first
   * argument.
   */
  private Provider<StyleManager> styleManagerProvider;

  /**
   * Backed by AppComponent.client(), unlike the apiClient()-backed clientProvider; only the device
   * API uses it.
   */
  private Provider<OkHttpClient> cacheClientProvider;

  /**
   * Filled from AppComponent.bus(); read by the styles API and device API factories.
   */
  private Provider<Moshi> busProvider;

  /**
   * Created last in initialize from six providers; inject delegates to it.
   */
  private MembersInjector<SegmentationFragment> segmentationFragmentInjector;

  /**
   * Private; reached only from build(), which passes the builder after filling its modules.
   */
  private StylesFragmentComponent(StylesFragmentComponentBuilder builder) {  
    // Assertions run only when the JVM enables them, and build() always passes this, so the check
    // cannot fail on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new builder with every field null.
   */
  public static StylesFragmentComponentBuilder builder() {  
    return new StylesFragmentComponentBuilder();
  }

  /**
   * Runs once from the constructor. Each factory receives the field values current at its call, so
   * every provider must be assigned before a later line passes it on; otherwise null is passed.
   */
  private void initialize(final StylesFragmentComponentBuilder builder) {  
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.fileStorageProvider = FileStorageModuleFactory.create(builder.fileStorageModule, applicationProvider);
    this.sessionPrefsProvider = EditSessionPrefsFactory.create(builder.editPhotoModule, applicationProvider);
    // Needs file storage and session prefs, both built from applicationProvider just above.
    this.photoEditorProvider = EditorFactory.create(builder.editPhotoModule, fileStorageProvider, sessionPrefsProvider);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.busProvider = new BusProvider(builder.appComponent);
    this.stylesApiProvider = StylesModule_ProvideStylesApiFactory.create(builder.stylesModule, resourcesProvider, okHttpClientProvider, busProvider);
    this.imageUploaderProvider = StylesModule_ProvideImageUploaderFactory.create(builder.stylesModule, stylesApiProvider);
    this.clientProvider = new ClientProvider(builder.appComponent);
    this.styleHttpDownloaderProvider = StylesModule_ProvideStyleDownloaderFactory.create(builder.stylesModule, clientProvider);
    this.deviceSupportProvider = ProvideApiConfigFactory.create(builder.styleModule);
    this.buildInfoProvider = new BuildInfoProvider(builder.appComponent);
    this.imageCacheProvider = ProvideStyleCacheFactory.create(builder.styleModule, applicationProvider);
    this.borderProvider = BorderModuleFactory.create(builder.borderModule, resourcesProvider);
    this.uploadClientProvider = new UploadClientProvider(builder.appComponent);
    this.remoteSourceProvider = StylesModule_ProvideRemoteSourceFactory.create(builder.stylesModule, resourcesProvider, uploadClientProvider);
    // Style stats needs file storage, image cache, border and remote source, all assigned above.
    this.styleStatsProvider = ProvideStyleStatsFactory.create(builder.styleModule, fileStorageProvider, imageCacheProvider, borderProvider, remoteSourceProvider);
    this.styleDownloaderProvider = ProvideWatermarkRepositoryFactory.create(builder.styleModule, deviceSupportProvider, buildInfoProvider, styleStatsProvider);
    this.statisticsStoreProvider = new StatisticsStoreProvider(builder.appComponent);
    this.locationHelperProvider = LocationModuleFactory.create(builder.locationModule, applicationProvider);
    this.appVersionProvider = DeviceInfoModuleVersionFactory.create(builder.deviceInfoModule);
    this.deviceInfoProvider = DeviceInfoFactory.create(builder.deviceInfoModule, applicationProvider, appVersionProvider);
    this.cacheClientProvider = new CacheClientProvider(builder.appComponent);
    this.deviceApiProvider = DeviceApiFactory.create(builder.apiModule, resourcesProvider, cacheClientProvider, busProvider);
    this.syncServiceProvider = SyncServiceFactory.create(builder.syncModule, locationHelperProvider, deviceInfoProvider, deviceApiProvider);
    // The sync service chain must be finished first: location, device info and device API, the
    // last needing the client()-backed provider.
    this.styleManagerProvider = ProvideStyleLoaderFactory.create(builder.styleModule, photoEditorProvider, imageUploaderProvider, styleHttpDownloaderProvider, styleDownloaderProvider, statisticsStoreProvider, syncServiceProvider);
    this.downloaderClientProvider = new DownloaderClientProvider(builder.appComponent);
    this.fileDownloaderProvider = DownloaderModuleFactory.create(builder.downloaderModule, downloaderClientProvider);
    this.watermarkLoaderProvider = ProvideWatermarkManagerFactory.create(builder.styleModule, fileDownloaderProvider, fileStorageProvider);
    this.preferenceProvider = new PreferenceProvider(builder.appComponent);
    // Must stay after the assignment of preferenceProvider directly above it.
    this.segmentationModelStorageProvider = ProvideStyleDaoFactory.create(builder.styleModule, preferenceProvider);
    // Reuses buildInfoProvider and styleStatsProvider, which already feed the styles
    // StyleDownloader.
    this.styleBitmapLoaderProvider = ProvideStyleFeedFactory.create(builder.styleModule, buildInfoProvider, photoEditorProvider, styleStatsProvider, segmentationModelStorageProvider);
    this.segmentationDetectorProvider = ProvidePreferencesFactory.create(builder.styleModule, applicationProvider);
    this.remoteConfigProvider = new RemoteConfigProvider(builder.appComponent);
    // The arguments are positional, so their order has to match
    // SegmentationFragment_MembersInjector.create.
    this.segmentationFragmentInjector = SegmentationFragment_MembersInjector.create(styleManagerProvider, watermarkLoaderProvider, photoEditorProvider, styleBitmapLoaderProvider, segmentationDetectorProvider, remoteConfigProvider);
  }

  /**
   * Each call runs through the same injector and provider objects built once in initialize.
   */
  @Override
  public void inject(SegmentationFragment segmentationFragment) {
    segmentationFragmentInjector.injectMembers(segmentationFragment);
  }

  /**
   * Only setAppComponent writes a field from outside build(), so every module used here is the
   * default created in build().
   */
  public static final class StylesFragmentComponentBuilder {
    private FileStorageModule fileStorageModule;

    private EditPhotoModule editPhotoModule;

    private StylesModule stylesModule;

    private StyleModule styleModule;

    private BorderModule borderModule;

    private LocationModule locationModule;

    private DeviceInfoModule deviceInfoModule;

    private ApiModule2 apiModule;

    private SyncModule syncModule;

    private DownloaderModule downloaderModule;

    private AppComponent appComponent;

    private StylesFragmentComponentBuilder() {}

    /**
     * Fills missing modules on the builder itself, so a second build() reuses the same module
     * objects while creating new providers.
     */
    public SegmentationFragmentComponent build() {    if (fileStorageModule == null) {
      this.fileStorageModule = new FileStorageModule();
    }
    if (editPhotoModule == null) {
      this.editPhotoModule = new EditPhotoModule();
    }
    if (stylesModule == null) {
      this.stylesModule = new StylesModule();
    }
    if (styleModule == null) {
      this.styleModule = new StyleModule();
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
    if (downloaderModule == null) {
      this.downloaderModule = new DownloaderModule();
    }
    // Checked after the defaults are filled. The message reads "com.seltatia.AppComponent must be
    // set".
    if (appComponent == null) {
      throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
    }
    return new StylesFragmentComponent(this);
  }

    /**
     * A null argument throws NullPointerException here, before build() runs; returns the builder
     * for chaining.
     */
    public StylesFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The nested providers share one pattern: each holds the AppComponent, calls one of its methods
   * on every get() without caching, and throws NullPointerException with the given message when
   * that method returns null.
   */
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
   * Calls okHttpClient(); only the styles API uses it.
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
   * Calls bus() and returns its Moshi.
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

  /**
   * Calls apiClient(), not client(); CacheClientProvider is the one that calls client().
   */
  private static class ClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    ClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.apiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * Calls configClient(); held in uploadClientProvider.
   */
  private static class UploadClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    UploadClientProvider(AppComponent component) {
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

  /**
   * Calls downloaderClient(); it is the only provider here that does.
   */
  private static class DownloaderClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    DownloaderClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.downloaderClient(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Calls remoteConfig(); its provider goes straight to the injector.
   */
  private static class RemoteConfigProvider implements Provider<RemoteConfig> {
    private final AppComponent component;

    RemoteConfigProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public RemoteConfig get() {
      return Preconditions.checkNotNull(component.remoteConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
