/*
 * Builds the object graph that fills a StoreStyleActivity's injected fields. The Builder needs an
 * AppComponent and fills any unset module with a default instance. initialize then wires the
 * providers in two layers. Small adapters read single values from AppComponent, and module
 * factories combine those adapters into the store, styles, profile and feed objects. Each factory
 * is handed the provider fields assigned before it, so the order of the assignments is a
 * dependency order. inject passes the activity to a members injector built from five of these
 * providers, which pulls one value from each on every call.
 */
package com.seltatia.store.collections;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.FeedApiFactory;
import com.seltatia.api2.PostApi;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.api.MemoryCache;
import com.seltatia.feed.FeedCache;
import com.seltatia.feed.FeedFactory;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.FeedSessionFactory;
import com.seltatia.feed.PostCache;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfileStatsLoader;
import com.seltatia.profile.ProfileStatsLoaderFactory;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.store.StoreModule;
import com.seltatia.store.StoreModule_ProvideStoreRepositoryFactory;
import com.seltatia.store.StoreModule_ProvideStoreServiceFactory;
import com.seltatia.store.StoreRepository;
import com.seltatia.store.api.StoreService;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.StylesModule;
import com.seltatia.styles.api.StylesModule_ProvideStylesApiFactory;
import com.seltatia.styles.cache.StyleCache;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerStoreCollectionComponent implements StoreCollectionComponent {
  private Provider<Resources> resourcesProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the Moshi instance read from AppComponent.bus(); the store, styles, user and feed API
   * factories all take it.
   */
  private Provider<Moshi> busProvider;

  /**
   * Supplies the StoreService built by the store module factory, despite the field's name.
   */
  private Provider<StoreService> storeCacheProvider;

  private Provider<StylesApi> styleCacheProvider;

  private Provider<MemoryCache> analyticsProvider;

  private Provider<StyleCache> styleManagerProvider;

  private Provider<StoreRepository> storeProvider;

  private Provider<Application> applicationProvider;

  /**
   * Shared by the profile storage, profile stats loader, feed session and feed posts factories, so
   * all of them read the same AppComponent.feedCache() source.
   */
  private Provider<com.seltatia.cache.FeedCache> sessionProvider;

  private Provider<ProfileStorage> profileProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<UserApi> apiProvider;

  private Provider<ProfileStatsLoader> profileRepositoryProvider;

  private Provider<ProfileRepository> profileStoreProvider;

  private Provider<FeedCache> feedApiProvider;

  private Provider<PostApi> contentProvider;

  private Provider<PostCache> feedSourceProvider;

  private Provider<FeedRepository> feedProvider;

  private Provider<RequestManager> glideProvider;

  private MembersInjector<StoreStyleActivity> styleActivityInjector;

  /**
   * Only Builder.build calls this, and only after it has checked that appComponent is set; the
   * assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerStoreCollectionComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the provider fields passed to it at this moment. Moving an assignment
   * below one that uses it would hand that factory a null provider, for example
   * profileStoreProvider needs profileProvider, apiProvider and profileRepositoryProvider already
   * set.
   */
  private void initialize(final Builder builder) {

    this.resourcesProvider =
        new ResourcesProvider(builder.appComponent);

    // Two OkHttpClient providers exist. This one reads callFactory() and feeds the store and styles services,
    // while httpClientProvider below reads okHttpClient() and feeds the api2 factories; swapping
    // them changes which client those services use.
    this.okHttpClientProvider =
        new CallFactoryProvider(builder.appComponent);

    this.busProvider =
        new BusProvider(builder.appComponent);

    // The store service is built from the resources, the callFactory() client and Moshi, all taken
    // through the store module.
    this.storeCacheProvider =
        StoreModule_ProvideStoreServiceFactory.create(
            builder.storeModule, resourcesProvider, okHttpClientProvider, busProvider);

    this.styleCacheProvider =
        StylesModule_ProvideStylesApiFactory.create(
            builder.stylesModule, resourcesProvider, okHttpClientProvider, busProvider);

    this.analyticsProvider =
        new AnalyticsProvider(builder.appComponent);

    this.styleManagerProvider =
        new StyleManagerProvider(builder.appComponent);

    // The repository combines four providers that must already exist: the store service, the
    // styles API, the memory cache and the style cache.
    this.storeProvider =
        StoreModule_ProvideStoreRepositoryFactory.create(
            builder.storeModule,
            storeCacheProvider,
            styleCacheProvider,
            analyticsProvider,
            styleManagerProvider);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    this.sessionProvider =
        new PrismaSessionProvider(builder.appComponent);

    this.profileProvider =
        ProfileStorageFactory.create(
            builder.profileModule, applicationProvider, sessionProvider);

    this.httpClientProvider =
        new OkHttpClientProvider(builder.appComponent);

    // The user API comes from the api2 module and uses the okHttpClient() client rather than the
    // callFactory() one.
    this.apiProvider =
        SearchApiFactory.create(
            builder.apiModule, httpClientProvider, busProvider, resourcesProvider);

    this.profileRepositoryProvider =
        ProfileStatsLoaderFactory.create(
            builder.profileModule, sessionProvider, apiProvider);

    this.profileStoreProvider =
        ProfileRepositoryFactory.create(
            builder.profileModule, profileProvider, apiProvider, profileRepositoryProvider);

    this.feedApiProvider =
        FeedSessionFactory.create(builder.feedModule, sessionProvider);

    this.contentProvider =
        FeedApiFactory.create(
            builder.apiModule, httpClientProvider, busProvider, resourcesProvider);

    this.feedSourceProvider =
        FeedPostsRepositoryFactory.create(builder.feedModule, sessionProvider);

    // FeedRepository depends on the profile repository as well as the feed providers, so it is
    // wired after the whole profile chain.
    this.feedProvider =
        FeedFactory.create(
            builder.feedModule,
            feedApiProvider,
            contentProvider,
            profileStoreProvider,
            feedSourceProvider);

    this.glideProvider =
        new GlideProvider(builder.appComponent);

    // Only five providers reach the activity. The others exist solely to feed these five, so
    // nothing else in the graph is exposed.
    this.styleActivityInjector =
        StoreStyleActivityMembersInjector.create(
            storeProvider,
            styleManagerProvider,
            profileStoreProvider,
            feedProvider,
            glideProvider);
  }

  /**
   * Every call fetches fresh values through the injector's providers, so injecting twice may
   * assign new instances if the underlying sources return new ones.
   */
  @Override
  public void inject(StoreStyleActivity activity) {
    styleActivityInjector.injectMembers(activity);
  }

  /**
   * Collects the modules and the AppComponent. Modules still null at build time get default
   * instances, but a missing AppComponent makes build throw IllegalStateException.
   */
  public static final class Builder {
    private StoreModule storeModule;

    private StylesModule stylesModule;

    private ProfileModule profileModule;

    private ApiModule2 apiModule;

    private FeedModule feedModule;

    private AppComponent appComponent;

    private Builder() {}

    public StoreCollectionComponent build() {
      if (storeModule == null) {
        this.storeModule = new StoreModule();
      }
      if (stylesModule == null) {
        this.stylesModule = new StylesModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule2();
      }
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStoreCollectionComponent(this);
    }

    /**
     * Rejects null here with a NullPointerException, so the error shows up where the call is made
     * rather than later in build.
     */
    public Builder setModule(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter class below follows this shape. It keeps the AppComponent and calls one accessor
   * on every get, turning a null result into a NullPointerException with the message shown.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent appComponent;

    ResourcesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(
          appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.callFactory(), which is typed as OkHttpClient here. It feeds
   * okHttpClientProvider, not httpClientProvider.
   */
  private static class CallFactoryProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    CallFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(
          appComponent.callFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BusProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(
          appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.memoryCache(); its only consumer is the store repository factory.
   */
  private static class AnalyticsProvider implements Provider<MemoryCache> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MemoryCache get() {
      return Preconditions.checkNotNull(
          appComponent.memoryCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.styleCache(). Its provider goes both to the store repository and straight
   * to the activity.
   */
  private static class StyleManagerProvider implements Provider<StyleCache> {
    private final AppComponent appComponent;

    StyleManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StyleCache get() {
      return Preconditions.checkNotNull(
          appComponent.styleCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the session cache from appComponent.feedCache().
   */
  private static class PrismaSessionProvider implements Provider<com.seltatia.cache.FeedCache> {
    private final AppComponent appComponent;

    PrismaSessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.seltatia.cache.FeedCache get() {
      return Preconditions.checkNotNull(
          appComponent.feedCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.okHttpClient(); this is the client used by the user and feed API
   * factories.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(
          appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.requestManager(), which is injected into the activity as its image
   * loader.
   */
  private static class GlideProvider implements Provider<RequestManager> {
    private final AppComponent appComponent;

    GlideProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestManager get() {
      return Preconditions.checkNotNull(
          appComponent.requestManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
