package com.seltatia;

import android.app.Application;
import android.content.res.Resources;

import com.b.a.a_2;
import com.bumptech.glide.i_2;
import com.c.d.a.e_2;
import com.c.d.a.f_2;
import com.c.d.a.g_2;
import com.seltatia.account.AccountApi;
import com.seltatia.account.AccountModule;
import com.seltatia.account.AccountModule_ProvideAccountApiFactory;
import com.seltatia.analytics.AnalyticsModule;
import com.seltatia.analytics.AnalyticsModule_ProvideAnalyticsStorageFactory;
import com.seltatia.analytics.AnalyticsModule_ProvideExtraAnalyticsStorageFactory;
import com.seltatia.analytics.AnalyticsModule_ProvideSessionTrackerFactory;
import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.auth.AuthModule;
import com.seltatia.auth.AuthModule_ProvideAuthenticatorFactory;
import com.seltatia.auth.AuthStorage;
import com.seltatia.auth.AuthStorageModule;
import com.seltatia.auth.AuthStorageModule_ProvideAuthStorageFactory;
import com.seltatia.auth.Authenticator;
import com.seltatia.auth.TokenModule;
import com.seltatia.auth.TokenModule_ProvideTokenSourceFactory;
import com.seltatia.auth.TokenSource;
import com.seltatia.config.ConfigModule;
import com.seltatia.config.ConfigModule_ProvideServerConfigFactory;
import com.seltatia.config.ServerConfig;
import com.seltatia.content.storage.ContentCache;
import com.seltatia.content.storage.ContentStorage;
import com.seltatia.content.storage.StorageModule;
import com.seltatia.content.storage.StorageModule_ProvideContentCacheFactory;
import com.seltatia.content.storage.StorageModule_ProvideContentStorageFactory;
import com.seltatia.data.device.AppVersion;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.data.device.DeviceModule;
import com.seltatia.data.device.DeviceModule_ProvideAppVersionFactory;
import com.seltatia.data.device.DeviceModule_ProvideDeviceInfoFactory;
import com.seltatia.imageloading.ImageLoaderModule;
import com.seltatia.data.image.ImageLoaderModule_ImageLoaderFactory;
import com.seltatia.data.network.ApiEndpoint;
import com.seltatia.data.network.LoginHandler;
import com.seltatia.data.network.NetworkModule;
import com.seltatia.data.network.NetworkModule_ProvideAccountClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideAlternateApiClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideAlternateProcessingClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideAnalyticsClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideApiClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideApiEndpointFactory;
import com.seltatia.data.network.NetworkModule_ProvideAuthorizedClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideBaseClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideDefaultClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideImageClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideLoginHandlerFactory;
import com.seltatia.data.network.NetworkModule_ProvideProcessingClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideProcessingEndpointFactory;
import com.seltatia.data.network.NetworkModule_ProvidePublicClientFactory;
import com.seltatia.data.network.NetworkModule_ProvidePublicEndpointFactory;
import com.seltatia.data.network.NetworkModule_ProvideUserClientFactory;
import com.seltatia.data.network.NetworkModule_ProvideUserEndpointFactory;
import com.seltatia.data.network.ProcessingEndpoint;
import com.seltatia.data.network.PublicEndpoint;
import com.seltatia.data.network.UserEndpoint;
import com.seltatia.data.parsing.ParsingModule;
import com.seltatia.data.parsing.ParsingModule_ProvideParserFactory;
import com.seltatia.events.EventBus;
import com.seltatia.events.EventsModule;
import com.seltatia.events.EventsModule_ProvideEventBusFactory;
import com.seltatia.login.LoginManager;
import com.seltatia.login.LoginModule;
import com.seltatia.login.LoginModule_ProvideLoginManagerFactory;
import com.seltatia.notifications.NotificationCenter;
import com.seltatia.preferences.AppPreferences;
import com.seltatia.preferences.PreferencesModule;
import com.seltatia.preferences.PreferencesModule_ProvideAppPreferencesFactory;
import com.seltatia.preferences.PreferencesModule_ProvideUserPreferencesFactory;
import com.seltatia.preferences.UserPreferences;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileModule_ProvideProfileStoreFactory;
import com.seltatia.profile.ProfileStore;
import com.seltatia.store.styles.StoreStylesModule;
import com.seltatia.store.styles.StoreStylesModule_ProvideStylesLoaderFactory;
import com.seltatia.store.styles.StoreStylesModule_ProvideStylesRepositoryFactory;
import com.seltatia.streams.StreamsModule;
import com.seltatia.streams.StreamsModule_ProvideNotificationCenterFactory;
import com.seltatia.streams.StreamsModule_ProvideStyleStreamFactory;
import com.seltatia.styles.Style;
import com.seltatia.styles.StylesLoader;
import com.seltatia.styles.data.StylesRepository;
import com.seltatia.system.SystemInfo;
import com.seltatia.system.SystemModule;
import com.seltatia.system.SystemModule_ProvideSystemInfoFactory;

import com.squareup.a.s;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import g.x;

import javax.inject.Provider;

/**
 * Holds one provider per dependency of the app graph. Providers wrapped in DoubleCheck create
 * their value on the first get() and return that same instance for the life of this component.
 * Bare factories call their module method again on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent
{
  private Provider<Application> applicationProvider;

  private Provider<SessionTracker> sessionTrackerProvider;

  private Provider<AppVersion> appVersionProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<g_2> networkSupportProvider;

  private Provider<x> baseClientProvider;

  private Provider<x> analyticsClientProvider;

  private Provider<AnalyticsStorage> analyticsStorageProvider;

  private Provider<AnalyticsStorage> extraAnalyticsStorageProvider;

  private MembersInjector<PrismaApplication> prismaApplicationMembersInjector;

  private Provider<Resources> resourcesProvider;

  private Provider<AuthStorage> authStorageProvider;

  private Provider<TokenSource> tokenSourceProvider;

  private Provider<Authenticator> authenticatorProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<x> accountClientProvider;

  private Provider<s> parserProvider;

  private Provider<AccountApi> accountApiProvider;

  private Provider<LoginManager> loginManagerProvider;

  private Provider<LoginHandler> loginHandlerProvider;

  private Provider<x> authorizedClientProvider;

  private Provider<ContentStorage> contentStorageProvider;

  private Provider<ServerConfig> serverConfigProvider;

  private Provider<ApiEndpoint> apiEndpointProvider;

  private Provider<x> apiClientProvider;

  private Provider<x> alternateApiClientProvider;

  private Provider<x> defaultClientProvider;

  private Provider<UserEndpoint> userEndpointProvider;

  private Provider<x> userClientProvider;

  private Provider<ProcessingEndpoint> processingEndpointProvider;

  private Provider<x> processingClientProvider;

  private Provider<x> alternateProcessingClientProvider;

  private Provider<PublicEndpoint> publicEndpointProvider;

  private Provider<x> publicClientProvider;

  private Provider<x> imageClientProvider;

  private Provider<i_2> imageLoaderProvider;

  private Provider<SystemInfo> systemInfoProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<a_2<Style>> styleStreamProvider;

  private Provider<NotificationCenter> notificationCenterProvider;

  private Provider<StylesLoader> stylesLoaderProvider;

  private Provider<StylesRepository> stylesRepositoryProvider;

  private Provider<ContentCache> contentCacheProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  /**
   * Only reachable through Builder.build(), which has already filled every module field, so
   * initialize() never sees a null module.
   */
  private DaggerAppComponent(Builder builder)
  {
    // This check runs only when the JVM has assertions enabled; otherwise a null builder fails on
    // the first field read in initialize().
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder()
  {
    return new Builder();
  }

  /**
   * Statement order matters. Each factory captures the provider fields passed to it at create()
   * time, so a provider must be assigned before any line that uses it. Moving a line above its
   * inputs would hand the factory a null field.
   */
  private void initialize(final Builder builder)
  {
    this.applicationProvider = ApplicationModule_ApplicationFactory.create(builder.applicationModule);

    // Not wrapped in DoubleCheck, so each get() yields a fresh SessionTracker. The one injected
    // into PrismaApplication, the one inside the base client, and each getAnalytics() result are
    // separate objects.
    this.sessionTrackerProvider =
        AnalyticsModule_ProvideSessionTrackerFactory.create(builder.analyticsModule, applicationProvider);

    this.appVersionProvider = DeviceModule_ProvideAppVersionFactory.create(builder.deviceModule);

    this.deviceInfoProvider =
        DeviceModule_ProvideDeviceInfoFactory.create(builder.deviceModule, applicationProvider, appVersionProvider);

    // DoubleCheck makes this and every other wrapped provider a lazy per-component singleton that
    // is safe to read from several threads.
    this.networkSupportProvider = DoubleCheck.provider(f_2.a(builder.networkSupportModule));

    // The analytics, account, authorized, public and image clients are all derived from this one
    // shared instance. Changing its setup affects all of them.
    this.baseClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideBaseClientFactory.create(
                builder.networkModule,
                applicationProvider,
                deviceInfoProvider,
                sessionTrackerProvider,
                networkSupportProvider));

    this.analyticsClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAnalyticsClientFactory.create(builder.networkModule, baseClientProvider));

    this.analyticsStorageProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsStorageFactory.create(
                builder.analyticsModule, applicationProvider, analyticsClientProvider));

    // Same inputs as analyticsStorageProvider, but a separate DoubleCheck, so the two storages are
    // distinct instances.
    this.extraAnalyticsStorageProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideExtraAnalyticsStorageFactory.create(
                builder.analyticsModule, applicationProvider, analyticsClientProvider));

    // Arguments are positional. Changing their order changes which field of PrismaApplication
    // receives which object.
    this.prismaApplicationMembersInjector =
        PrismaApplicationMembersInjector.create(
            sessionTrackerProvider, analyticsStorageProvider, extraAnalyticsStorageProvider, deviceInfoProvider);

    this.resourcesProvider = ApplicationModule_ResourcesFactory.create(builder.applicationModule);

    this.authStorageProvider =
        DoubleCheck.provider(
            AuthStorageModule_ProvideAuthStorageFactory.create(builder.authStorageModule, applicationProvider));

    // Token source and authenticator are unscoped. The authorized client is scoped, so it pulls
    // one authenticator once and keeps it.
    this.tokenSourceProvider =
        TokenModule_ProvideTokenSourceFactory.create(builder.tokenModule, authStorageProvider);

    this.authenticatorProvider =
        AuthModule_ProvideAuthenticatorFactory.create(builder.authModule, tokenSourceProvider);

    this.userPreferencesProvider =
        DoubleCheck.provider(PreferencesModule_ProvideUserPreferencesFactory.create(builder.preferencesModule));

    this.profileStoreProvider =
        ProfileModule_ProvideProfileStoreFactory.create(
            builder.profileModule, applicationProvider, userPreferencesProvider);

    this.accountClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAccountClientFactory.create(builder.networkModule, baseClientProvider));

    this.parserProvider = DoubleCheck.provider(ParsingModule_ProvideParserFactory.create(builder.parsingModule));

    this.accountApiProvider =
        AccountModule_ProvideAccountApiFactory.create(
            builder.accountModule, accountClientProvider, parserProvider, resourcesProvider);

    // Unscoped. Each login handler built from this gets its own LoginManager, although storage,
    // preferences store and parser underneath are shared.
    this.loginManagerProvider =
        LoginModule_ProvideLoginManagerFactory.create(
            builder.loginModule,
            applicationProvider,
            authStorageProvider,
            profileStoreProvider,
            userPreferencesProvider,
            accountApiProvider);

    this.loginHandlerProvider =
        NetworkModule_ProvideLoginHandlerFactory.create(builder.networkModule, loginManagerProvider, parserProvider);

    // Only the clients built from this one carry the authenticator and login handler. The public,
    // image, analytics and account clients are built from the base client instead.
    this.authorizedClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthorizedClientFactory.create(
                builder.networkModule, baseClientProvider, authenticatorProvider, loginHandlerProvider));

    this.contentStorageProvider =
        DoubleCheck.provider(
            StorageModule_ProvideContentStorageFactory.create(
                builder.storageModule, applicationProvider, parserProvider));

    // Unscoped. Each endpoint below reads its own ServerConfig on first use and then keeps that
    // value, so later config changes do not reach an endpoint already created.
    this.serverConfigProvider =
        ConfigModule_ProvideServerConfigFactory.create(
            builder.configModule, contentStorageProvider, resourcesProvider);

    this.apiEndpointProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiEndpointFactory.create(builder.networkModule, serverConfigProvider));

    this.apiClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApiClientFactory.create(
                builder.networkModule, authorizedClientProvider, apiEndpointProvider));

    // Same inputs as apiClientProvider but a separate singleton, so the two clients never share an
    // instance.
    this.alternateApiClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAlternateApiClientFactory.create(
                builder.networkModule, authorizedClientProvider, apiEndpointProvider));

    // Built without the base client, so it lacks whatever the base client adds from device info,
    // session tracker and network support.
    this.defaultClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideDefaultClientFactory.create(builder.networkModule));

    this.userEndpointProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserEndpointFactory.create(builder.networkModule, serverConfigProvider));

    this.userClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserClientFactory.create(
                builder.networkModule, authorizedClientProvider, userEndpointProvider));

    this.processingEndpointProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProcessingEndpointFactory.create(builder.networkModule, serverConfigProvider));

    this.processingClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProcessingClientFactory.create(
                builder.networkModule, authorizedClientProvider, processingEndpointProvider));

    this.alternateProcessingClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAlternateProcessingClientFactory.create(
                builder.networkModule, authorizedClientProvider, processingEndpointProvider));

    this.publicEndpointProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePublicEndpointFactory.create(builder.networkModule, serverConfigProvider));

    this.publicClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePublicClientFactory.create(
                builder.networkModule, baseClientProvider, publicEndpointProvider));

    this.imageClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideImageClientFactory.create(builder.networkModule, baseClientProvider));

    this.imageLoaderProvider =
        DoubleCheck.provider(
            ImageLoaderModule_ImageLoaderFactory.create(
                builder.imageLoaderModule, applicationProvider, imageClientProvider));

    this.systemInfoProvider =
        SystemModule_ProvideSystemInfoFactory.create(builder.systemModule, applicationProvider);

    this.eventBusProvider = DoubleCheck.provider(EventsModule_ProvideEventBusFactory.create(builder.eventsModule));

    this.styleStreamProvider =
        DoubleCheck.provider(StreamsModule_ProvideStyleStreamFactory.create(builder.streamsModule));

    this.notificationCenterProvider =
        DoubleCheck.provider(StreamsModule_ProvideNotificationCenterFactory.create(builder.streamsModule));

    // Unscoped, but the scoped repository below captures a single loader the first time it is
    // built.
    this.stylesLoaderProvider =
        StoreStylesModule_ProvideStylesLoaderFactory.create(
            builder.storeStylesModule, resourcesProvider, parserProvider);

    this.stylesRepositoryProvider =
        DoubleCheck.provider(
            StoreStylesModule_ProvideStylesRepositoryFactory.create(
                builder.storeStylesModule, contentStorageProvider, stylesLoaderProvider));

    this.contentCacheProvider =
        DoubleCheck.provider(StorageModule_ProvideContentCacheFactory.create(builder.storageModule));

    this.appPreferencesProvider =
        DoubleCheck.provider(PreferencesModule_ProvideAppPreferencesFactory.create(builder.preferencesModule));
  }

  /**
   * Fills PrismaApplication's injected fields from the providers set up in initialize().
   */
  @Override
  public void injectApplication(PrismaApplication prismaApplication)
  {
    prismaApplicationMembersInjector.injectMembers(prismaApplication);
  }

  @Override
  public Resources getResources()
  {
    return resourcesProvider.get();
  }

  /**
   * Unscoped; returns whatever the application module provides on each call.
   */
  @Override
  public Application getApplication()
  {
    return applicationProvider.get();
  }

  @Override
  public x getApiClient()
  {
    return apiClientProvider.get();
  }

  @Override
  public x getAlternateApiClient()
  {
    return alternateApiClientProvider.get();
  }

  @Override
  public x getDefaultClient()
  {
    return defaultClientProvider.get();
  }

  @Override
  public x getUserClient()
  {
    return userClientProvider.get();
  }

  @Override
  public x getProcessingClient()
  {
    return processingClientProvider.get();
  }

  @Override
  public x getAlternateProcessingClient()
  {
    return alternateProcessingClientProvider.get();
  }

  @Override
  public x getAnalyticsClient()
  {
    return analyticsClientProvider.get();
  }

  @Override
  public x getAccountClient()
  {
    return accountClientProvider.get();
  }

  @Override
  public x getPublicClient()
  {
    return publicClientProvider.get();
  }

  @Override
  public s getParser()
  {
    return parserProvider.get();
  }

  @Override
  public ContentStorage getContentStorage()
  {
    return contentStorageProvider.get();
  }

  @Override
  public i_2 getImageLoader()
  {
    return imageLoaderProvider.get();
  }

  /**
   * Unscoped, so every call builds a new SystemInfo.
   */
  @Override
  public SystemInfo getSystemInfo()
  {
    return systemInfoProvider.get();
  }

  @Override
  public EventBus getEventBus()
  {
    return eventBusProvider.get();
  }

  @Override
  public a_2<Style> getStyleStream()
  {
    return styleStreamProvider.get();
  }

  @Override
  public NotificationCenter getNotificationCenter()
  {
    return notificationCenterProvider.get();
  }

  @Override
  public StylesRepository getStylesRepository()
  {
    return stylesRepositoryProvider.get();
  }

  @Override
  public AuthStorage getAuthStorage()
  {
    return authStorageProvider.get();
  }

  @Override
  public ContentCache getContentCache()
  {
    return contentCacheProvider.get();
  }

  @Override
  public UserPreferences getUserPreferences()
  {
    return userPreferencesProvider.get();
  }

  /**
   * Returns a new SessionTracker on every call, not the instance held by PrismaApplication.
   */
  @Override
  public SessionTracker getAnalytics()
  {
    return sessionTrackerProvider.get();
  }

  @Override
  public g_2 getNetworkSupport()
  {
    return networkSupportProvider.get();
  }

  @Override
  public AnalyticsStorage getAnalyticsStorage()
  {
    return analyticsStorageProvider.get();
  }

  /**
   * Collects the modules for one component. Only the application and network modules can be
   * supplied; build() creates the rest.
   */
  public static final class Builder
  {
    private ApplicationModule applicationModule;

    private AnalyticsModule analyticsModule;

    private DeviceModule deviceModule;

    private e_2 networkSupportModule;

    private NetworkModule networkModule;

    private AuthStorageModule authStorageModule;

    private TokenModule tokenModule;

    private AuthModule authModule;

    private PreferencesModule preferencesModule;

    private ProfileModule profileModule;

    private ParsingModule parsingModule;

    private AccountModule accountModule;

    private LoginModule loginModule;

    private StorageModule storageModule;

    private ConfigModule configModule;

    private ImageLoaderModule imageLoaderModule;

    private SystemModule systemModule;

    private EventsModule eventsModule;

    private StreamsModule streamsModule;

    private StoreStylesModule storeStylesModule;

    private Builder()
    {
    }

    /**
     * Requires the application module. Every other missing module is replaced with a default
     * instance.
     */
    public AppComponent build()
    {
      if (applicationModule == null)
      {
        // The application module has no default because the application and resources providers
        // depend on it.
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are stored in this builder's fields. A second build() reuses the same module
      // objects, but each component gets its own singletons.
      if (analyticsModule == null)
      {
        this.analyticsModule = new AnalyticsModule();
      }
      if (deviceModule == null)
      {
        this.deviceModule = new DeviceModule();
      }
      if (networkSupportModule == null)
      {
        this.networkSupportModule = new e_2();
      }
      if (networkModule == null)
      {
        this.networkModule = new NetworkModule();
      }
      if (authStorageModule == null)
      {
        this.authStorageModule = new AuthStorageModule();
      }
      if (tokenModule == null)
      {
        this.tokenModule = new TokenModule();
      }
      if (authModule == null)
      {
        this.authModule = new AuthModule();
      }
      if (preferencesModule == null)
      {
        this.preferencesModule = new PreferencesModule();
      }
      if (profileModule == null)
      {
        this.profileModule = new ProfileModule();
      }
      if (parsingModule == null)
      {
        this.parsingModule = new ParsingModule();
      }
      if (accountModule == null)
      {
        this.accountModule = new AccountModule();
      }
      if (loginModule == null)
      {
        this.loginModule = new LoginModule();
      }
      if (storageModule == null)
      {
        this.storageModule = new StorageModule();
      }
      if (configModule == null)
      {
        this.configModule = new ConfigModule();
      }
      if (imageLoaderModule == null)
      {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (systemModule == null)
      {
        this.systemModule = new SystemModule();
      }
      if (eventsModule == null)
      {
        this.eventsModule = new EventsModule();
      }
      if (streamsModule == null)
      {
        this.streamsModule = new StreamsModule();
      }
      if (storeStylesModule == null)
      {
        this.storeStylesModule = new StoreStylesModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule)
    {
      // A null argument throws here instead of later inside build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule)
    {
      // Replaces the default NetworkModule. Every client provider in the component then comes from
      // this instance.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
