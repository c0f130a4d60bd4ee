/*
 * Builds and holds the app's object graph. initialize wires one Provider per dependency from the
 * Builder's modules, and each public getter, like injectApplication, just calls get() on one of
 * those providers. Providers wrapped in DoubleCheck create their object on the first get() and
 * return that same object afterwards; the others go back to their factory on every get(). Much of
 * the graph is a tree of OkHttpClient instances: one base client feeds several derived clients,
 * and the authorized client in turn feeds the API, user and processing clients, each with its own
 * header interceptor. The Builder must be given an ApplicationModule before build(); every other
 * module falls back to a default instance.
 */
package com.seltatia;

import android.app.Application;
import android.content.res.Resources;

import com.jakewharton.rxrelay.BehaviorRelay;
import com.bumptech.glide.RequestManager;
import com.c.d.a.e_2;
import com.c.d.a.f_2;
import com.c.d.a.g_2;
import com.seltatia.analytics.AnalyticsModule;
import com.seltatia.analytics.AnalyticsStorage;
import com.seltatia.analytics.SessionTracker;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.imageloading.ImageLoaderModule;
import com.seltatia.login.LoginModule;
import com.seltatia.profile.ProfileModule;

import com.squareup.moshi.Moshi;

import com.seltatia.analytics.FileStoreFactory;
import com.seltatia.analytics.NetworkStoreFactory;
import com.seltatia.analytics.SenderFactory;
import com.seltatia.api.AppModule_MemoryCacheFactory;
import com.seltatia.api.AppModule_PreferenceStoreFactory;
import com.seltatia.api.MemoryCache;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.FollowApiFactory;
import com.seltatia.api2.LogoutApi;
import com.seltatia.auth.AuthInterceptor;
import com.seltatia.auth.AuthInterceptorModule;
import com.seltatia.auth.AuthInterceptorModuleFactory;
import com.seltatia.auth.SessionManager;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.auth.SessionManagerModuleFactory;
import com.seltatia.auth.SessionStore;
import com.seltatia.auth.SessionStoreModule;
import com.seltatia.auth.SessionStoreModuleFactory;
import com.seltatia.cache.CacheModule;
import com.seltatia.cache.FeedCache;
import com.seltatia.cache.FeedCacheFactory;
import com.seltatia.cache.ProfileCache;
import com.seltatia.cache.ProfileCacheFactory;
import com.seltatia.deviceinfo.AppVersionProvider;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;
import com.seltatia.di.AppModule_ProvideCacheFactory;
import com.seltatia.di.AppModule_ProvideNotificationsFactory;
import com.seltatia.imageloading.ImageLoaderModuleFactory;
import com.seltatia.login.LoginRouter;
import com.seltatia.login.RouterFactory;
import com.seltatia.network.AuthErrorInterceptor;
import com.seltatia.network.AuthHeaderInterceptor;
import com.seltatia.network.KeyHeaderInterceptor;
import com.seltatia.network.NetworkModule;
import com.seltatia.network.ProvideAltClientFactory;
import com.seltatia.network.ProvideAuthErrorInterceptorFactory;
import com.seltatia.network.ProvideAuthHeaderInterceptorFactory;
import com.seltatia.network.ProvideAuthPlainClientFactory;
import com.seltatia.network.ProvideCopiedClientFactory;
import com.seltatia.network.ProvideHostHeaderInterceptorFactory;
import com.seltatia.network.ProvideKeyClientFactory;
import com.seltatia.network.ProvideKeyHeaderInterceptorFactory;
import com.seltatia.network.ProvideMetricsClientFactory;
import com.seltatia.network.ProvideRegionClientFactory;
import com.seltatia.network.ProvideRegionHeaderInterceptorFactory;
import com.seltatia.network.ProvideRegionPlainClientFactory;
import com.seltatia.network.ProvideRetryClientFactory;
import com.seltatia.network.ProvideTimeoutClientFactory;
import com.seltatia.network.RegionHeaderInterceptor;
import com.seltatia.network.ServiceFactory;
import com.seltatia.network.ServiceWithAnalyticsFactory;
import com.seltatia.network.ServiceWithAuthFactory;
import com.seltatia.network.TokenProvider;
import com.seltatia.network.modules.ClientFactory;
import com.seltatia.network.modules.JsonModule;
import com.seltatia.notifications.NotificationSubject;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.remoteconfig.RemoteConfigModule;
import com.seltatia.remoteconfig.RemoteConfigModuleFactory;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;
import com.seltatia.statistics.StatisticsModule;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.statistics.StatisticsStoreFactory;
import com.seltatia.styles.DefaultStyleLoader;
import com.seltatia.store.di.StoreModule;
import com.seltatia.store.di.StyleDetailsManagerFactory;
import com.seltatia.store.di.StyleManagerFactory;
import com.seltatia.styles.LoadProgress;
import com.seltatia.styles.cache.StyleCache;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent
{
  /**
   * Every provider field is assigned once in initialize and never reassigned; the constructor runs
   * initialize before the component is returned, so no getter can see a null field.
   */
  private Provider<Application> applicationProvider;

  private Provider<SessionTracker> sessionTrackerProvider;

  private Provider<AppVersionProvider> appVersionProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Wrapped in DoubleCheck, so baseClient and getNetworkSupport receive the same instance.
   */
  private Provider<g_2> networkSupportProvider;

  /**
   * Root of the client tree: the analytics, account, authorized, public and image clients are all
   * derived from this one scoped instance.
   */
  private Provider<OkHttpClient> baseClientProvider;

  private Provider<OkHttpClient> analyticsClientProvider;

  private Provider<AnalyticsStorage> analyticsStorageProvider;

  /**
   * Same AnalyticsStorage type as analyticsStorageProvider but built by a different factory, so
   * the two can only be told apart by which field they are read from.
   */
  private Provider<AnalyticsStorage> extraAnalyticsStorageProvider;

  /**
   * Holds the four providers from construction and reads them only when injectApplication runs.
   */
  private MembersInjector<PrismaApplication> prismaApplicationMembersInjector;

  private Provider<Resources> resourcesProvider;

  private Provider<SessionStore> authStorageProvider;

  private Provider<SessionManager> tokenSourceProvider;

  private Provider<AuthInterceptor> authenticatorProvider;

  private Provider<FeedCache> userPreferencesProvider;

  private Provider<ProfileStorage> profileStoreProvider;

  private Provider<OkHttpClient> accountClientProvider;

  private Provider<Moshi> parserProvider;

  private Provider<LogoutApi> accountApiProvider;

  private Provider<LoginRouter> loginManagerProvider;

  private Provider<AuthErrorInterceptor> loginHandlerProvider;

  private Provider<OkHttpClient> authorizedClientProvider;

  private Provider<PreferenceStore> contentStorageProvider;

  private Provider<AppSettings> serverConfigProvider;

  private Provider<RegionHeaderInterceptor> apiEndpointProvider;

  private Provider<OkHttpClient> apiClientProvider;

  private Provider<OkHttpClient> alternateApiClientProvider;

  private Provider<OkHttpClient> defaultClientProvider;

  private Provider<KeyHeaderInterceptor> userEndpointProvider;

  private Provider<OkHttpClient> userClientProvider;

  private Provider<AuthHeaderInterceptor> processingEndpointProvider;

  private Provider<OkHttpClient> processingClientProvider;

  private Provider<OkHttpClient> alternateProcessingClientProvider;

  private Provider<TokenProvider> publicEndpointProvider;

  private Provider<OkHttpClient> publicClientProvider;

  private Provider<OkHttpClient> imageClientProvider;

  private Provider<RequestManager> imageLoaderProvider;

  private Provider<StatisticsStore> systemInfoProvider;

  private Provider<RemoteConfig> eventBusProvider;

  private Provider<BehaviorRelay<LoadProgress>> styleStreamProvider;

  private Provider<NotificationSubject> notificationCenterProvider;

  private Provider<DefaultStyleLoader> stylesLoaderProvider;

  private Provider<StyleCache> stylesRepositoryProvider;

  private Provider<MemoryCache> contentCacheProvider;

  private Provider<ProfileCache> appPreferencesProvider;

  /**
   * Only reached from Builder.build(), which passes itself, so builder is never null here; the
   * assert only checks when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder)
  {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each build() on a Builder makes a new component with its own set of scoped instances.
   */
  public static Builder builder()
  {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current value of the provider fields
   * passed to it, so a provider must be assigned before any line that uses it, or a null reference
   * would be wired in.
   */
  private void initialize(final Builder builder)
  {
    // Comes from the one module the Builder requires, so build() has already failed if it was not
    // set.
    this.applicationProvider = ApplicationModule_ApplicationFactory.create(builder.applicationModule);

    // Not wrapped in DoubleCheck, so each get() goes back to SenderFactory; it is read by
    // baseClient, by the members injector and by getAnalytics.
    this.sessionTrackerProvider =
        SenderFactory.create(builder.analyticsModule, applicationProvider);

    this.appVersionProvider = DeviceInfoModuleVersionFactory.create(builder.deviceModule);

    this.deviceInfoProvider =
        DeviceInfoFactory.create(builder.deviceModule, applicationProvider, appVersionProvider);

    this.networkSupportProvider = DoubleCheck.provider(f_2.a(builder.networkSupportModule));

    // Needs application, device info, session tracker and network support; the first get() of any
    // client derived from it builds it once, and later clients reuse that instance.
    this.baseClientProvider =
        DoubleCheck.provider(
            ServiceWithAnalyticsFactory.create(
                builder.networkModule,
                applicationProvider,
                deviceInfoProvider,
                sessionTrackerProvider,
                networkSupportProvider));

    // Analytics traffic has its own client derived from baseClient, and both analytics storages
    // below share this one instance.
    this.analyticsClientProvider =
        DoubleCheck.provider(
            ProvideCopiedClientFactory.create(builder.networkModule, baseClientProvider));

    this.analyticsStorageProvider =
        DoubleCheck.provider(
            FileStoreFactory.create(
                builder.analyticsModule, applicationProvider, analyticsClientProvider));

    this.extraAnalyticsStorageProvider =
        DoubleCheck.provider(
            NetworkStoreFactory.create(
                builder.analyticsModule, applicationProvider, analyticsClientProvider));

    // Argument order alone routes each storage: both are AnalyticsStorage, so swapping the second
    // and third arguments would still compile and put the file store in the remote field and the
    // network store in the queued field.
    this.prismaApplicationMembersInjector =
        PrismaApplicationMembersInjector.create(
            sessionTrackerProvider, analyticsStorageProvider, extraAnalyticsStorageProvider, deviceInfoProvider);

    this.resourcesProvider = ApplicationModule_ResourcesFactory.create(builder.applicationModule);

    // Scoped, so the session manager factory and the login router both receive the same
    // SessionStore instance.
    this.authStorageProvider =
        DoubleCheck.provider(
            SessionStoreModuleFactory.create(builder.authStorageModule, applicationProvider));

    // Not scoped, and neither is authenticatorProvider, so only the SessionStore beneath them is
    // held by this component.
    this.tokenSourceProvider =
        SessionManagerModuleFactory.create(builder.tokenModule, authStorageProvider);

    this.authenticatorProvider =
        AuthInterceptorModuleFactory.create(builder.authModule, tokenSourceProvider);

    this.userPreferencesProvider =
        DoubleCheck.provider(FeedCacheFactory.create(builder.preferencesModule));

    this.profileStoreProvider =
        ProfileStorageFactory.create(
            builder.profileModule, applicationProvider, userPreferencesProvider);

    // Account calls use a client derived from baseClient, not authorizedClient, so the chain
    // authorizedClient, login handler, router, account API, account client ends at baseClient
    // without a cycle.
    this.accountClientProvider =
        DoubleCheck.provider(
            ProvideRetryClientFactory.create(builder.networkModule, baseClientProvider));

    // One scoped Moshi is shared by the account API, the login handler, the content storage, the
    // style loader and getParser.
    this.parserProvider = DoubleCheck.provider(ClientFactory.create(builder.parsingModule));

    this.accountApiProvider =
        FollowApiFactory.create(
            builder.accountModule, accountClientProvider, parserProvider, resourcesProvider);

    // Unscoped. Each login handler built from this gets its own LoginRouter, although storage,
    // preferences store and parser underneath are shared.
    this.loginManagerProvider =
        RouterFactory.create(
            builder.loginModule,
            applicationProvider,
            authStorageProvider,
            profileStoreProvider,
            userPreferencesProvider,
            accountApiProvider);

    // Its only reader in this component is authorizedClientProvider.
    this.loginHandlerProvider =
        ProvideAuthErrorInterceptorFactory.create(builder.networkModule, loginManagerProvider, parserProvider);

    // baseClient plus the authenticator and login handler; the API, user and processing clients
    // and their alternates are all built on this single scoped instance.
    this.authorizedClientProvider =
        DoubleCheck.provider(
            ProvideMetricsClientFactory.create(
                builder.networkModule, baseClientProvider, authenticatorProvider, loginHandlerProvider));

    // Scoped store read by serverConfigProvider and the styles repository, and exposed through
    // getContentStorage.
    this.contentStorageProvider =
        DoubleCheck.provider(
            AppModule_PreferenceStoreFactory.create(
                builder.storageModule, applicationProvider, parserProvider));

    // Unscoped. Each endpoint below reads its own AppSettings on first use and then keeps that
    // value, so later config changes do not reach an endpoint already created.
    this.serverConfigProvider =
        AppSettingsFactory.create(
            builder.configModule, contentStorageProvider, resourcesProvider);

    // Scoped, so apiClient and alternateApiClient are built with this one interceptor instance.
    this.apiEndpointProvider =
        DoubleCheck.provider(
            ProvideRegionHeaderInterceptorFactory.create(builder.networkModule, serverConfigProvider));

    this.apiClientProvider =
        DoubleCheck.provider(
            ProvideRegionClientFactory.create(
                builder.networkModule, authorizedClientProvider, apiEndpointProvider));

    this.alternateApiClientProvider =
        DoubleCheck.provider(
            ProvideRegionPlainClientFactory.create(
                builder.networkModule, authorizedClientProvider, apiEndpointProvider));

    // Stands outside the client tree: it takes only the network module, so none of baseClient's
    // dependencies are involved.
    this.defaultClientProvider =
        DoubleCheck.provider(ProvideTimeoutClientFactory.create(builder.networkModule));

    this.userEndpointProvider =
        DoubleCheck.provider(
            ProvideKeyHeaderInterceptorFactory.create(builder.networkModule, serverConfigProvider));

    this.userClientProvider =
        DoubleCheck.provider(
            ProvideKeyClientFactory.create(
                builder.networkModule, authorizedClientProvider, userEndpointProvider));

    // For example, getApiClient() first builds baseClient, authorizedClient and the region
    // interceptor; a later getProcessingClient() reuses authorizedClient and baseClient, but this
    // endpoint asks serverConfigProvider again and, that provider being unscoped, gets its own
    // AppSettings.
    this.processingEndpointProvider =
        DoubleCheck.provider(
            ProvideAuthHeaderInterceptorFactory.create(builder.networkModule, serverConfigProvider));

    this.processingClientProvider =
        DoubleCheck.provider(
            ServiceWithAuthFactory.create(
                builder.networkModule, authorizedClientProvider, processingEndpointProvider));

    this.alternateProcessingClientProvider =
        DoubleCheck.provider(
            ProvideAuthPlainClientFactory.create(
                builder.networkModule, authorizedClientProvider, processingEndpointProvider));

    this.publicEndpointProvider =
        DoubleCheck.provider(
            ProvideHostHeaderInterceptorFactory.create(builder.networkModule, serverConfigProvider));

    // Derived from baseClient rather than authorizedClient, so this client is built without the
    // authenticator and the login handler.
    this.publicClientProvider =
        DoubleCheck.provider(
            ServiceFactory.create(
                builder.networkModule, baseClientProvider, publicEndpointProvider));

    this.imageClientProvider =
        DoubleCheck.provider(
            ProvideAltClientFactory.create(builder.networkModule, baseClientProvider));

    // The image client's only reader is this scoped loader, which getImageLoader returns.
    this.imageLoaderProvider =
        DoubleCheck.provider(
            ImageLoaderModuleFactory.create(
                builder.imageLoaderModule, applicationProvider, imageClientProvider));

    this.systemInfoProvider =
        StatisticsStoreFactory.create(builder.systemModule, applicationProvider);

    this.eventBusProvider = DoubleCheck.provider(RemoteConfigModuleFactory.create(builder.eventsModule));

    // Both stream objects come from the same module but each has its own DoubleCheck, so the relay
    // and the notification subject are each made once per component.
    this.styleStreamProvider =
        DoubleCheck.provider(AppModule_ProvideCacheFactory.create(builder.streamsModule));

    this.notificationCenterProvider =
        DoubleCheck.provider(AppModule_ProvideNotificationsFactory.create(builder.streamsModule));

    // Not scoped; its only reader here is stylesRepositoryProvider.
    this.stylesLoaderProvider =
        StyleManagerFactory.create(
            builder.storeStylesModule, resourcesProvider, parserProvider);

    this.stylesRepositoryProvider =
        DoubleCheck.provider(
            StyleDetailsManagerFactory.create(
                builder.storeStylesModule, contentStorageProvider, stylesLoaderProvider));

    this.contentCacheProvider =
        DoubleCheck.provider(AppModule_MemoryCacheFactory.create(builder.storageModule));

    this.appPreferencesProvider =
        DoubleCheck.provider(ProfileCacheFactory.create(builder.preferencesModule));
  }

  /**
   * Each call reads all four providers again and reassigns the fields; the two storages and device
   * info differ in scoping, so only the scoped storages are sure to come back as the same objects.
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

  @Override
  public Application getApplication()
  {
    return applicationProvider.get();
  }

  /**
   * Scoped through DoubleCheck, so repeated calls return the same client; the first call also
   * builds authorizedClient and baseClient if no earlier call did.
   */
  @Override
  public OkHttpClient getApiClient()
  {
    return apiClientProvider.get();
  }

  @Override
  public OkHttpClient getAlternateApiClient()
  {
    return alternateApiClientProvider.get();
  }

  @Override
  public OkHttpClient getDefaultClient()
  {
    return defaultClientProvider.get();
  }

  @Override
  public OkHttpClient getUserClient()
  {
    return userClientProvider.get();
  }

  @Override
  public OkHttpClient getProcessingClient()
  {
    return processingClientProvider.get();
  }

  @Override
  public OkHttpClient getAlternateProcessingClient()
  {
    return alternateProcessingClientProvider.get();
  }

  @Override
  public OkHttpClient getAnalyticsClient()
  {
    return analyticsClientProvider.get();
  }

  /**
   * Returns the same scoped client the account API is built on.
   */
  @Override
  public OkHttpClient getAccountClient()
  {
    return accountClientProvider.get();
  }

  @Override
  public OkHttpClient getPublicClient()
  {
    return publicClientProvider.get();
  }

  @Override
  public Moshi getParser()
  {
    return parserProvider.get();
  }

  @Override
  public PreferenceStore getContentStorage()
  {
    return contentStorageProvider.get();
  }

  @Override
  public RequestManager getImageLoader()
  {
    return imageLoaderProvider.get();
  }

  /**
   * Unscoped, so every call builds a new StatisticsStore.
   */
  @Override
  public StatisticsStore getSystemInfo()
  {
    return systemInfoProvider.get();
  }

  @Override
  public RemoteConfig getEventBus()
  {
    return eventBusProvider.get();
  }

  @Override
  public BehaviorRelay<LoadProgress> getStyleStream()
  {
    return styleStreamProvider.get();
  }

  @Override
  public NotificationSubject getNotificationCenter()
  {
    return notificationCenterProvider.get();
  }

  @Override
  public StyleCache getStylesRepository()
  {
    return stylesRepositoryProvider.get();
  }

  @Override
  public SessionStore getAuthStorage()
  {
    return authStorageProvider.get();
  }

  @Override
  public MemoryCache getContentCache()
  {
    return contentCacheProvider.get();
  }

  @Override
  public FeedCache getUserPreferences()
  {
    return userPreferencesProvider.get();
  }

  /**
   * The provider is unscoped, so nothing here caches the tracker; each call goes back to the
   * factory.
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

  /**
   * Returns the queued file store only; the extra network store reaches the app only through
   * injectApplication.
   */
  @Override
  public AnalyticsStorage getAnalyticsStorage()
  {
    return analyticsStorageProvider.get();
  }

  /**
   * Collects module instances before build(); with only two setters, every other module is always
   * the default that build() creates.
   */
  public static final class Builder
  {
    private ApplicationModule applicationModule;

    private AnalyticsModule analyticsModule;

    private DeviceInfoModule deviceModule;

    private e_2 networkSupportModule;

    private NetworkModule networkModule;

    private SessionStoreModule authStorageModule;

    private SessionManagerModule tokenModule;

    private AuthInterceptorModule authModule;

    private CacheModule preferencesModule;

    private ProfileModule profileModule;

    private JsonModule parsingModule;

    private ApiModule2 accountModule;

    private LoginModule loginModule;

    /**
     * Two different classes share the simple name AppModule, so both are written fully qualified;
     * this one supplies the preference store and the memory cache.
     */
    private com.seltatia.api.AppModule storageModule;

    private AppSettingsModule configModule;

    private ImageLoaderModule imageLoaderModule;

    private StatisticsModule systemModule;

    private RemoteConfigModule eventsModule;

    /**
     * The other AppModule, which supplies the style relay and the notification subject.
     */
    private com.seltatia.di.AppModule streamsModule;

    private StoreModule storeStylesModule;

    private Builder()
    {
    }

    /**
     * Fills each unset module with a default and leaves set ones alone, so calling build() again
     * yields a component that reuses the same module objects but gets fresh scoped instances.
     */
    public AppComponent build()
    {
      // The only required module: it has no default, so building without it throws
      // IllegalStateException naming the class.
      if (applicationModule == null)
      {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null)
      {
        this.analyticsModule = new AnalyticsModule();
      }
      if (deviceModule == null)
      {
        this.deviceModule = new DeviceInfoModule();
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
        this.authStorageModule = new SessionStoreModule();
      }
      if (tokenModule == null)
      {
        this.tokenModule = new SessionManagerModule();
      }
      if (authModule == null)
      {
        this.authModule = new AuthInterceptorModule();
      }
      if (preferencesModule == null)
      {
        this.preferencesModule = new CacheModule();
      }
      if (profileModule == null)
      {
        this.profileModule = new ProfileModule();
      }
      if (parsingModule == null)
      {
        this.parsingModule = new JsonModule();
      }
      if (accountModule == null)
      {
        this.accountModule = new ApiModule2();
      }
      if (loginModule == null)
      {
        this.loginModule = new LoginModule();
      }
      if (storageModule == null)
      {
        this.storageModule = new com.seltatia.api.AppModule();
      }
      if (configModule == null)
      {
        this.configModule = new AppSettingsModule();
      }
      if (imageLoaderModule == null)
      {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if (systemModule == null)
      {
        this.systemModule = new StatisticsModule();
      }
      if (eventsModule == null)
      {
        this.eventsModule = new RemoteConfigModule();
      }
      if (streamsModule == null)
      {
        this.streamsModule = new com.seltatia.di.AppModule();
      }
      if (storeStylesModule == null)
      {
        this.storeStylesModule = new StoreModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument is rejected right away by Preconditions.checkNotNull instead of at build();
     * a second call replaces the first module.
     */
    public Builder applicationModule(ApplicationModule applicationModule)
    {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * A module set here is used by every network factory in initialize; without it build() creates
     * a default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule)
    {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
