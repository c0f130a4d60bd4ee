/*
 * Builds the object graph that feeds BootstrapIntentService. Most leaf objects come from the
 * application's AppComponent through small adapter providers, and module factories combine them
 * into SettingsSyncer, StyleRepository, TokenUploader, LocationHelper and the other injected
 * types. Builder collects the AppComponent, initialize wires every provider once, and inject
 * passes the six top-level values to the service through BootstrapIntentService_MembersInjector.
 * No provider here is wrapped in a cache, so each get() reaches the factories and AppComponent
 * again.
 */
package com.seltatia.services.bootstrap;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.ConfigApiFactory;
import com.seltatia.api2.TrendApiFactory;
import com.seltatia.api2.ConfigApi;
import com.seltatia.api2.PushApi;
import com.seltatia.location.LocationHelper;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;
import com.seltatia.api.PreferenceStore;
import com.seltatia.notifications.NotificationModule;
import com.seltatia.notifications.TokenProviderFactory;
import com.seltatia.notifications.TokenUploaderFactory;
import com.seltatia.notifications.TokenUploader;
import com.seltatia.deviceinfo.AppVersionProvider;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsModule;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.SettingsSyncModule;
import com.seltatia.settings.SettingsSyncerFactory;
import com.seltatia.settings.SettingsSyncer;
import com.seltatia.styles.StyleModule;
import com.seltatia.styles.ProvideStyleDaoFactory;
import com.seltatia.styles.ProvideStyleRepositoryFactory;
import com.seltatia.styles.ProvideStyleStoreFactory;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.StylesModule;
import com.seltatia.styles.api.StylesModule_ProvideStylesApiFactory;
import com.seltatia.styles.cache.DailyStylesRepository;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerBootstrapComponent implements BootstrapComponent {
  /**
   * Supplies appComponent.preferenceStore(); shared by the AppSettings factory and both style
   * storage factories.
   */
  private Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * Supplies appComponent.resources(); passed to the AppSettings, ConfigApi, StylesApi and
   * TrendApi factories.
   */
  private Provider<Resources> resourcesProvider;

  private Provider<AppSettings> appSettingsProvider;

  /**
   * Three providers share type OkHttpClient and differ only in the AppComponent method they call:
   * configApiClient, stylesApiClient and pushApiClient. Swapping them would still compile.
   */
  private Provider<OkHttpClient> resourcesWrapperProvider;

  /**
   * Supplies appComponent.apiConfig(), a Moshi instance shared by the ConfigApi, StylesApi and
   * TrendApi factories.
   */
  private Provider<Moshi> configProvider;

  private Provider<ConfigApi> configApiProvider;

  private Provider<SettingsSyncer> settingsSyncerProvider;

  private Provider<OkHttpClient> preferencesProvider;

  private Provider<StylesApi> stylesApiProvider;

  private Provider<StyleCache> styleCacheProvider;

  private Provider<SegmentationModelStorage> segmentationModelStorageProvider;

  private Provider<DailyStylesRepository> dailyStylesRepositoryProvider;

  private Provider<StyleRepository> styleRepositoryProvider;

  private Provider<OkHttpClient> contextProvider;

  private Provider<PushApi> pushApiProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppVersionProvider> appVersionProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Declared as a raw Provider, so its element type is not checked here; it is only passed to
   * TokenUploaderFactory.
   */
  private Provider tokenProviderProvider;

  private Provider<TokenUploader> tokenUploaderProvider;

  private Provider<LocationHelper> locationHelperProvider;

  private Provider<SessionTracker> sessionTrackerProvider;

  private Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Holds the six providers the service needs; it is created last in initialize.
   */
  private MembersInjector<BootstrapIntentService> bootstrapIntentServiceMembersInjector;

  /**
   * Private: instances come only from Builder.build, which has already checked the AppComponent.
   */
  private DaggerBootstrapComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider objects passed to it at create time, so
   * every provider must be assigned before the line that passes it on, or the factory keeps a
   * null. Example: configApiProvider needs resourcesProvider, resourcesWrapperProvider and
   * configProvider assigned first, and settingsSyncerProvider then needs configApiProvider.
   */
  private void initialize(final Builder builder) {

    this.preferenceStoreProvider = new SessionProvider(builder.appComponent);

    this.resourcesProvider = new ResourcesProvider(builder.appComponent);

    this.appSettingsProvider = AppSettingsFactory.create(builder.appSettingsModule, preferenceStoreProvider, resourcesProvider);

    this.resourcesWrapperProvider = new ResourcesWrapperProvider(builder.appComponent);

    this.configProvider = new ConfigProvider(builder.appComponent);

    this.configApiProvider = ConfigApiFactory.create(builder.apiModule2, resourcesProvider, resourcesWrapperProvider, configProvider);

    this.settingsSyncerProvider = SettingsSyncerFactory.create(builder.settingsSyncModule, appSettingsProvider, configApiProvider);

    this.preferencesProvider = new PreferencesProvider(builder.appComponent);

    this.stylesApiProvider = StylesModule_ProvideStylesApiFactory.create(builder.stylesModule, resourcesProvider, preferencesProvider, configProvider);

    // StyleCache comes ready-made from AppComponent, unlike the two storage objects built by
    // StyleModule factories below.
    this.styleCacheProvider = new StylesProvider(builder.appComponent);

    this.segmentationModelStorageProvider = ProvideStyleDaoFactory.create(builder.styleModule, preferenceStoreProvider);

    this.dailyStylesRepositoryProvider = ProvideStyleStoreFactory.create(builder.styleModule, preferenceStoreProvider);

    // The same StyleRepository wiring appears in DaggerStylesLoadComponent; each component builds
    // its own provider chain.
    this.styleRepositoryProvider = ProvideStyleRepositoryFactory.create(builder.styleModule, stylesApiProvider, styleCacheProvider, segmentationModelStorageProvider, dailyStylesRepositoryProvider);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // The push API is built by TrendApiFactory from the pushApiClient supplied by contextProvider.
    this.pushApiProvider = TrendApiFactory.create(builder.apiModule2, contextProvider, configProvider, resourcesProvider);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // Built from the module alone, with no other dependency.
    this.appVersionProvider = DeviceInfoModuleVersionFactory.create(builder.deviceInfoModule);

    this.deviceInfoProvider = DeviceInfoFactory.create(builder.deviceInfoModule, applicationProvider, appVersionProvider);

    // Needs only the notification module; its result reaches the service only inside
    // TokenUploader.
    this.tokenProviderProvider = TokenProviderFactory.create(builder.notificationModule);

    this.tokenUploaderProvider = TokenUploaderFactory.create(builder.notificationModule, pushApiProvider, deviceInfoProvider, tokenProviderProvider);

    // LocationHelper needs only the Application from AppComponent.
    this.locationHelperProvider = LocationModuleFactory.create(builder.locationModule, applicationProvider);

    // SessionTracker and RemoteConfig are handed straight through from AppComponent with no module
    // involved.
    this.sessionTrackerProvider = new AnalyticsProvider(builder.appComponent);

    this.remoteConfigProvider = new CoreResourcesProvider(builder.appComponent);

    // Argument order must match the MembersInjector constructor; the six types differ, so a
    // mismatch will not compile.
    this.bootstrapIntentServiceMembersInjector = BootstrapIntentService_MembersInjector.create(settingsSyncerProvider, styleRepositoryProvider, tokenUploaderProvider, locationHelperProvider, sessionTrackerProvider, remoteConfigProvider);
  }

  @Override
  public void inject(BootstrapIntentService service) {
    // Fills the service's six fields; a null service throws NullPointerException inside the
    // injector.
    bootstrapIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public TokenUploader tokenUploader() {
    // Calls get() again, so whether the result is the same object as the service's injected field
    // depends on TokenUploaderFactory.
    return tokenUploaderProvider.get();
  }

  /**
   * Only appComponent can be set: the eight module fields have no setters, so build always gives
   * each one a new default instance.
   */
  public static final class Builder {
    private StyleModule styleModule;

    private AppSettingsModule appSettingsModule;

    private ApiModule2 apiModule2;

    private SettingsSyncModule settingsSyncModule;

    private StylesModule stylesModule;

    private DeviceInfoModule deviceInfoModule;

    private NotificationModule notificationModule;

    private LocationModule locationModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fills missing modules first and then requires appComponent; a missing one throws
     * IllegalStateException naming AppComponent. Example: builder().build() with no appComponent
     * throws.
     */
    public BootstrapComponent build() {
      if (styleModule == null) {
        this.styleModule = new StyleModule();
      }
      if (appSettingsModule == null) {
        this.appSettingsModule = new AppSettingsModule();
      }
      if (apiModule2 == null) {
        this.apiModule2 = new ApiModule2();
      }
      if (settingsSyncModule == null) {
        this.settingsSyncModule = new SettingsSyncModule();
      }
      if (stylesModule == null) {
        this.stylesModule = new StylesModule();
      }
      if (deviceInfoModule == null) {
        this.deviceInfoModule = new DeviceInfoModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBootstrapComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder bootstrapModule(BootstrapModule bootstrapModule) {
      // The argument is discarded, but a null one still throws NullPointerException here.
      Preconditions.checkNotNull(bootstrapModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent fails here with NullPointerException instead of later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider class adapts one AppComponent method: get() calls it anew every time and
   * throws NullPointerException with this message if it returns null.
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
   * Adapts AppComponent.preferenceStore() for preferenceStoreProvider.
   */
  private static class SessionProvider implements Provider<PreferenceStore> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PreferenceStore get() {
      return Preconditions.checkNotNull(appComponent.preferenceStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts apiConfig(), the Moshi used by the three API factories.
   */
  private static class ConfigProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    ConfigProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(appComponent.apiConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts configApiClient(); its only consumer is ConfigApiFactory.
   */
  private static class ResourcesWrapperProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    ResourcesWrapperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.configApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts styleCache(), one of StyleRepository's four inputs.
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
   * Adapts stylesApiClient(); only the StylesApi factory uses it.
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
   * Adapts pushApiClient(); only TrendApiFactory uses it, for the push API.
   */
  private static class ContextProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.pushApiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts sessionTracker(); the value goes straight to the service's sessionTracker field.
   */
  private static class AnalyticsProvider implements Provider<SessionTracker> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionTracker get() {
      return Preconditions.checkNotNull(appComponent.sessionTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts application(); shared by DeviceInfoFactory and LocationModuleFactory.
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
   * Adapts remoteConfig(); the service reads it to decide Firebase Performance collection.
   */
  private static class CoreResourcesProvider implements Provider<RemoteConfig> {
    private final AppComponent appComponent;

    CoreResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemoteConfig get() {
      return Preconditions.checkNotNull(appComponent.remoteConfig(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
