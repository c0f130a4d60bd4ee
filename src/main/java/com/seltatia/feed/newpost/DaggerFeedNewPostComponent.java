/*
 * Builds the dependency graph for FeedNewPostActivity and injects it into the activity. The
 * Builder fills in default module instances and requires an AppComponent. initialize then chains
 * providers: app-wide objects taken from the AppComponent feed the API, location, profile, session
 * and login factories, and all of these end in one MembersInjector. The provider classes defined
 * here keep no instance, so each get() calls through to the AppComponent again. Callers must call
 * builder(), then appComponent(...), then build(), and only then injectMembers.
 */
package com.seltatia.feed.newpost;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.AuthApi;
import com.seltatia.api2.LikeApiFactory;
import com.seltatia.api2.LocationApi;
import com.seltatia.api2.MediaApiFactory;
import com.seltatia.api2.PostUploadApi;
import com.seltatia.api2.ProfileApiFactory;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.auth.SessionManager;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.auth.SessionManagerModuleFactory;
import com.seltatia.auth.SessionStore;
import com.seltatia.cache.FeedCache;
import com.seltatia.location.LocationHelper;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;
import com.seltatia.login.InteractorFactory;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.LoginModule;
import com.seltatia.login.PresenterFactory;
import com.seltatia.login.ui.LoginNavigator;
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

public final class DaggerFeedNewPostComponent implements FeedNewPostComponent {
  private Provider<RequestManager> glideProvider;
  private Provider<FeedCache> cacheManagerProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  /**
   * Supplies the Moshi instance from AppComponent.bus(), which is passed to all four API
   * factories.
   */
  private Provider<Moshi> busProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<PostUploadApi> retrofitProvider;
  private Provider<Application> applicationProvider;
  /**
   * LocationHelper made by LocationModuleFactory from the application. The uploader, the
   * location-name loader and the activity all share this provider.
   */
  private Provider<LocationHelper> eventTracker;
  private Provider<NewPostUploader> feedPostServiceProvider;
  private Provider<LocationApi> userRepository;
  private Provider<LocationNameLoader> feedPostStoreProvider;
  private Provider<ProfileStorage> profileRepository;
  private Provider<UserApi> profileDataProvider;
  private Provider<ProfileStatsLoader> profileCacheProvider;
  private Provider<ProfileRepository> profileManagerProvider;
  private Provider<SessionStore> trackerProvider;
  private Provider<SessionManager> trackingService;
  private Provider<AuthApi> userDataProvider;
  private Provider<LoginInteractor> loginManagerProvider;
  private Provider<LoginNavigator> loginStateProvider;
  private Provider<OkHttpClient> okHttpClientSecondaryProvider;
  /**
   * Assigned last in initialize, because it needs the six providers the activity's fields are
   * filled from.
   */
  private MembersInjector<FeedNewPostActivity> memberInjector;

  /**
   * Only Builder.build reaches this, after it has checked appComponentRef. The assert runs only
   * when assertions are enabled.
   */
  private DaggerFeedNewPostComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Each create call captures the provider objects passed to it at that moment, so a field must be
   * assigned before any line that passes it. For example, moving the okHttpClientSecondaryProvider
   * assignment below the MediaApiFactory call would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {  
    this.glideProvider = new GlideProvider(builder.appComponentRef);
    this.cacheManagerProvider = new CacheManagerProvider(builder.appComponentRef);
    // This field reads AppComponent.secondaryOkHttpClient(), and the post-upload API built just
    // below is the only consumer of it.
    this.okHttpClientProvider = new OkHttpClientSecondaryProvider(builder.appComponentRef);
    this.busProvider = new BusProvider(builder.appComponentRef);
    this.resourcesProvider = new ResourcesProvider(builder.appComponentRef);
    // The post-upload API comes from the ApiModule2 instance, built with the client above, the
    // Moshi provider and the resources.
    this.retrofitProvider = LikeApiFactory.create(builder.appModule, okHttpClientProvider, busProvider, resourcesProvider);
    this.applicationProvider = new ApplicationProvider(builder.appComponentRef);
    this.eventTracker = LocationModuleFactory.create(builder.analyticsModule, applicationProvider);
    // The uploader needs the cache, the post-upload API and LocationHelper. FeedPostServiceFactory
    // passes these three to FeedNewPostModule.provideFeedPostService on each get().
    this.feedPostServiceProvider = FeedPostServiceFactory.create(builder.feedNewPostModule, cacheManagerProvider, retrofitProvider, eventTracker);
    // This field reads AppComponent.okHttpClient(). It feeds the location, search and profile API
    // factories below.
    this.okHttpClientSecondaryProvider = new OkHttpClientProvider(builder.appComponentRef);
    this.userRepository = MediaApiFactory.create(builder.appModule, okHttpClientSecondaryProvider, busProvider, resourcesProvider);
    this.feedPostStoreProvider = FeedPostStoreFactory.create(builder.feedNewPostModule, userRepository, eventTracker);
    // The profile chain starts here: storage is built from the application and the cache. Stats
    // loader and repository follow, and the repository combines storage, the search API and the
    // stats loader.
    this.profileRepository = ProfileStorageFactory.create(builder.profileModule, applicationProvider, cacheManagerProvider);
    this.profileDataProvider = SearchApiFactory.create(builder.appModule, okHttpClientSecondaryProvider, busProvider, resourcesProvider);
    this.profileCacheProvider = ProfileStatsLoaderFactory.create(builder.profileModule, cacheManagerProvider, profileDataProvider);
    // profileManagerProvider has two consumers: the login interactor and the activity's
    // profileManager field.
    this.profileManagerProvider = ProfileRepositoryFactory.create(builder.profileModule, profileRepository, profileDataProvider, profileCacheProvider);
    this.trackerProvider = new EventTrackerProvider(builder.appComponentRef);
    // The session manager is built from the SessionStore. The login interactor then combines it
    // with the profile API and the profile repository, and the LoginNavigator wraps the
    // interactor.
    this.trackingService = SessionManagerModuleFactory.create(builder.trackingModule, trackerProvider);
    this.userDataProvider = ProfileApiFactory.create(builder.appModule, okHttpClientSecondaryProvider, busProvider, resourcesProvider);
    this.loginManagerProvider = InteractorFactory.create(builder.loginModule, trackingService, userDataProvider, profileManagerProvider);
    this.loginStateProvider = PresenterFactory.create(builder.loginModule, loginManagerProvider);
    // The six providers are passed in the order FeedNewPostActivity_MembersInjector expects: image
    // loader, uploader, location-name loader, LocationHelper, profile repository and login
    // navigator.
    this.memberInjector = FeedNewPostActivity_MembersInjector.create(glideProvider, feedPostServiceProvider, feedPostStoreProvider, eventTracker, profileManagerProvider, loginStateProvider);
  
  }

  @Override
  public void injectMembers(FeedNewPostActivity activity) {  
    // Each call repeats every get() down the provider chain for the six fields.
    memberInjector.injectMembers(activity);
  }

  /**
   * appComponent is the only settable part. The modules are default-constructed in build because
   * nothing else can set them.
   */
  public static final class Builder {
    private ApiModule2 appModule;
    private LocationModule analyticsModule;
    private FeedNewPostModule feedNewPostModule;
    private ProfileModule profileModule;
    private SessionManagerModule trackingModule;
    private LoginModule loginModule;
    private AppComponent appComponentRef;

    private Builder() {  
    }

    /**
     * Example: after only appComponent(app) has been called, build creates six default modules and
     * returns a component. Without appComponent it throws IllegalStateException with the message
     * "com.seltatia.AppComponent must be set". A second build on the same Builder reuses the
     * module objects made by the first.
     */
    public FeedNewPostComponent build() {  
      if (appModule == null) {
        this.appModule = new ApiModule2();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new LocationModule();
      }
      if (feedNewPostModule == null) {
        this.feedNewPostModule = new FeedNewPostModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new SessionManagerModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (appComponentRef == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedNewPostComponent(this);
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      // Null is rejected here at once, so the check in build only fires when this setter was never
      // called.
      this.appComponentRef = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider below wraps one AppComponent accessor and keeps only the component
   * reference. On every get() it calls the accessor and throws a NullPointerException with the
   * shown message if the accessor returned null.
   */
  private static class GlideProvider implements Provider<RequestManager> {
    private final AppComponent appComponent;

    GlideProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestManager get() {  
      return Preconditions.checkNotNull(appComponent.requestManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CacheManagerProvider implements Provider<FeedCache> {
    private final AppComponent appComponent;

    CacheManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedCache get() {  
      return Preconditions.checkNotNull(appComponent.feedCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {  
      return Preconditions.checkNotNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BusProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    BusProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {  
      return Preconditions.checkNotNull(appComponent.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * Wraps sessionStore(). Its only consumer is the session manager factory.
   */
  private static class EventTrackerProvider implements Provider<SessionStore> {
    private final AppComponent appComponent;

    EventTrackerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStore get() {  
      return Preconditions.checkNotNull(appComponent.sessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wraps secondaryOkHttpClient(). initialize stores it in the okHttpClientProvider field.
   */
  private static class OkHttpClientSecondaryProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientSecondaryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {  
      return Preconditions.checkNotNull(appComponent.secondaryOkHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
