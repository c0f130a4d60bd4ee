/*
 * Builds the object graph for FeedDiscoverActivity: adapters pull shared objects from an
 * AppComponent, module factories build the APIs, caches, profile and feed repositories and the
 * location helper on top of them, and a members injector writes the resulting FeedRepository,
 * RequestManager and LocationHelper into the activity. The builder must receive an AppComponent,
 * while the four modules default to new instances. initialize creates all providers once per
 * component, and inject only asks the injector to pull from them.
 */
package com.seltatia.feed.discover;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.FeedApiFactory;
import com.seltatia.api2.PostApi;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.cache.FeedCache;
import com.seltatia.location.LocationHelper;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;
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
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Field names do not follow their types, so go by the type. For example, feedRepositoryProvider
 * holds FeedCache, cacheProvider holds PostApi, and analyticsProvider holds LocationHelper.
 */
public final class FeedDiscoverComponentImpl implements FeedDiscoverComponent {
  private Provider<FeedCache> feedRepositoryProvider;

  /**
   * Typed with the fully qualified com.seltatia.feed.FeedCache, a different type from the imported
   * com.seltatia.cache.FeedCache; FeedSessionFactory builds it from that cache provider.
   */
  private Provider<com.seltatia.feed.FeedCache> feedSourceProvider;

  private Provider<PostApi> cacheProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Application> applicationProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<Moshi> picassoProvider;

  private Provider<ProfileStorage> profileProvider;

  private Provider<UserApi> profileSettingsProvider;

  private Provider<ProfileStatsLoader> profileRepositoryProvider;

  private Provider<ProfileRepository> profileStoreProvider;

  private Provider<PostCache> postRepositoryProvider;

  private Provider<FeedRepository> feedServiceProvider;

  private Provider<RequestManager> imageManagerProvider;

  private Provider<LocationHelper> analyticsProvider;

  /**
   * Holds the injector built last in initialize; inject delegates to it.
   */
  private MembersInjector<FeedDiscoverActivity> activityMembersInjector;

  /**
   * Only reached through FeedDiscoverComponentBuilder.build, which has already filled every module
   * and checked the AppComponent.
   */
  private FeedDiscoverComponentImpl(FeedDiscoverComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static FeedDiscoverComponentBuilder builder() {
    return new FeedDiscoverComponentBuilder();
  }

  /**
   * Wires providers in dependency order: each factory receives providers assigned above it, so
   * moving a line below its first use would hand a still-null field to a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FeedDiscoverComponentBuilder builder) {
    // This one FeedCache provider is shared by the feed session, profile storage, stats loader
    // and posts repository.
    this.feedRepositoryProvider = new com_seltatia_AppComponent_cacheStorage(builder.appComponent);
    this.feedSourceProvider = FeedSessionFactory.create(builder.feedModule, feedRepositoryProvider);
    this.okHttpClientProvider =
        new com_seltatia_AppComponent_okHttpClient(builder.appComponent);
    this.picassoProvider =
        new com_seltatia_AppComponent_picasso(builder.appComponent);
    this.resourcesProvider =
        new com_seltatia_AppComponent_resources(builder.appComponent);
    // The PostApi provider is built from the shared OkHttpClient, Moshi and Resources providers
    // with the data module; the UserApi provider below takes the same three inputs through
    // SearchApiFactory.
    this.cacheProvider = FeedApiFactory.create(builder.dataModule, okHttpClientProvider, picassoProvider, resourcesProvider);
    this.applicationProvider = new com_seltatia_AppComponent_application(builder.appComponent);
    this.profileProvider =
        ProfileStorageFactory.create(builder.profileModule, applicationProvider, feedRepositoryProvider);
    this.profileSettingsProvider =
        SearchApiFactory.create(builder.dataModule, okHttpClientProvider, picassoProvider, resourcesProvider);
    this.profileRepositoryProvider =
        ProfileStatsLoaderFactory.create(builder.profileModule, feedRepositoryProvider, profileSettingsProvider);
    // The profile repository combines profile storage, the UserApi provider and the stats loader,
    // which themselves depend on the application and the shared FeedCache.
    this.profileStoreProvider =
        ProfileRepositoryFactory.create(
            builder.profileModule, profileProvider, profileSettingsProvider, profileRepositoryProvider);
    this.postRepositoryProvider = FeedPostsRepositoryFactory.create(builder.feedModule, feedRepositoryProvider);
    // The FeedRepository handed to the activity is composed from the feed session, the PostApi,
    // the profile repository and the posts repository.
    this.feedServiceProvider =
        FeedFactory.create(builder.feedModule, feedSourceProvider, cacheProvider, profileStoreProvider, postRepositoryProvider);
    this.imageManagerProvider = new com_seltatia_AppComponent_imageManager(builder.appComponent);
    // The LocationHelper needs only the application from the AppComponent and the location module.
    this.analyticsProvider = LocationModuleFactory.create(builder.analyticsModule, applicationProvider);
    // Only these three providers reach the activity; the others serve only as inputs to them.
    this.activityMembersInjector = FeedDiscoverActivityMembersInjector.create(feedServiceProvider, imageManagerProvider, analyticsProvider);
  }

  @Override
  public void inject(FeedDiscoverActivity activity) {
    // Each call pulls fresh values from the providers into the given activity; the injector
    // rejects a null activity.
    activityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the AppComponent and the optional modules; only appComponent has a setter, so the
   * modules always come from the defaults in build.
   */
  public static final class FeedDiscoverComponentBuilder {
    private AppComponent appComponent;

    private FeedModule feedModule;

    private ApiModule2 dataModule;

    private ProfileModule profileModule;

    private LocationModule analyticsModule;

    private FeedDiscoverComponentBuilder() {}

    /**
     * Missing modules are created with their no-argument constructors before the AppComponent
     * check; for example, builder().build() with no appComponent call throws IllegalStateException
     * naming the AppComponent class.
     */
    public FeedDiscoverComponent build() {
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (dataModule == null) {
        this.dataModule = new ApiModule2();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new LocationModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedDiscoverComponentImpl(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull instead of waiting for build, and
     * returns the builder for chaining.
     */
    public FeedDiscoverComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.cacheStorage to a Provider; each get asks the component again, and a null
   * result throws NullPointerException. The adapters below follow the same pattern for their own
   * component method.
   */
  private static class com_seltatia_AppComponent_cacheStorage implements Provider<FeedCache> {
    private final AppComponent appComponent;

    com_seltatia_AppComponent_cacheStorage(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedCache get() {
      FeedCache provided = appComponent.cacheStorage();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards to AppComponent.okHttpClient, which feeds both API factories.
   */
  private static class com_seltatia_AppComponent_okHttpClient implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    com_seltatia_AppComponent_okHttpClient(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      OkHttpClient provided = appComponent.okHttpClient();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards to AppComponent.picasso, whose Moshi result is passed to both API factories.
   */
  private static class com_seltatia_AppComponent_picasso implements Provider<Moshi> {
    private final AppComponent appComponent;

    com_seltatia_AppComponent_picasso(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      Moshi provided = appComponent.picasso();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards to AppComponent.resources, which is passed to both API factories.
   */
  private static class com_seltatia_AppComponent_resources implements Provider<Resources> {
    private final AppComponent appComponent;

    com_seltatia_AppComponent_resources(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      Resources provided = appComponent.resources();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards to AppComponent.application, which profile storage and the location module both use.
   */
  private static class com_seltatia_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_seltatia_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      Application provided = appComponent.application();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }

  /**
   * Forwards to AppComponent.imageManager, whose RequestManager goes straight to the activity.
   */
  private static class com_seltatia_AppComponent_imageManager implements Provider<RequestManager> {
    private final AppComponent appComponent;

    com_seltatia_AppComponent_imageManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestManager get() {
      RequestManager provided = appComponent.imageManager();
      if (provided == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
