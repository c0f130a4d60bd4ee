/*
 * Builds the object graph for SuggestedFriendsActivity from an AppComponent and three modules,
 * then fills the activity's injected fields. initialize() wraps AppComponent accessors in small
 * Provider classes and passes them to module factories in dependency order. It then hands six of
 * the resulting providers to the activity's MembersInjector. Each nested Provider here asks its
 * source again on every get(), and inject() applies the prepared injector to the given activity.
 */
package com.seltatia.feed.suggestedfriends;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.FeedApiFactory;
import com.seltatia.api2.FollowApi;
import com.seltatia.api2.PostApi;
import com.seltatia.api2.ReportApiFactory;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.cache.FeedCache;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FollowersFeedFactory;
import com.seltatia.feed.FollowersUpdateServiceFactory;
import com.seltatia.feed.SuggestedFriendsFactory;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfileStatsLoader;
import com.seltatia.profile.ProfileStatsLoaderFactory;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.profile.ProfileStorageFactory;
import com.seltatia.profile.ui.ProfileNavigator;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerSuggestedFriendsComponent implements SuggestedFriendsComponent {
  /**
   * Supplies the AppComponent's FeedCache, which feeds the follow-state, profile-storage and
   * profile-stats factories below.
   */
  private Provider<FeedCache> analyticsProvider;

  private Provider<FollowStateCache> followersStoreProvider;

  /**
   * The OkHttp, Moshi and Resources providers are the shared inputs of all three API factories
   * below (feed, search and report).
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Moshi> busProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<PostApi> apiProvider;

  private Provider<SuggestedFriendsRepository> pagerProvider;

  private Provider<RequestManager> imageLoaderProvider;

  private Provider<Application> applicationProvider;

  private Provider<ProfileStorage> profileRepositoryProvider;

  private Provider<UserApi> profileApiProvider;

  private Provider<ProfileStatsLoader> profileCacheProvider;

  private Provider<ProfileRepository> profileStoreProvider;

  private Provider<ProfileNavigator> profileNavigatorProvider;

  private Provider<FollowApi> suggestionsApiProvider;

  private Provider<FollowRepository> followersActionsProvider;

  private MembersInjector<SuggestedFriendsActivity> suggestedFriendsActivityMembersInjector;

  /**
   * Only reached through Builder.build(), which has already checked appComponent; the assert only
   * runs when Java assertions are enabled.
   */
  private DaggerSuggestedFriendsComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before any factory it is passed to. For example,
   * apiProvider needs the OkHttp, Moshi and Resources providers first. Moving a line above the
   * ones it depends on would hand a null field to that factory.
   */
  private void initialize(final Builder builder) {  
    this.analyticsProvider = new AnalyticsProvider(builder.appComponent);
    this.followersStoreProvider = FollowersUpdateServiceFactory.create(builder.feedModule, analyticsProvider);
    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.busProvider = new BusProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.apiProvider = FeedApiFactory.create(builder.appModule, okHttpClientProvider, busProvider, resourcesProvider);
    this.pagerProvider = SuggestedFriendsFactory.create(builder.feedModule, apiProvider);
    this.imageLoaderProvider = new RequestManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.profileRepositoryProvider = ProfileStorageFactory.create(builder.profileModule, applicationProvider, analyticsProvider);
    this.profileApiProvider = SearchApiFactory.create(builder.appModule, okHttpClientProvider, busProvider, resourcesProvider);
    this.profileCacheProvider = ProfileStatsLoaderFactory.create(builder.profileModule, analyticsProvider, profileApiProvider);
    // ProfileRepository combines profile storage, the UserApi and the stats loader. The navigator
    // and the follow repository both build on it, and it is also injected into the activity
    // directly.
    this.profileStoreProvider = ProfileRepositoryFactory.create(builder.profileModule, profileRepositoryProvider, profileApiProvider, profileCacheProvider);
    this.profileNavigatorProvider = ProfilePresenterFactory.create(builder.profileModule, profileStoreProvider);
    this.suggestionsApiProvider = ReportApiFactory.create(builder.appModule, okHttpClientProvider, busProvider, resourcesProvider);
    // The FollowRepository is built from the FollowApi, the ProfileRepository and the same
    // FollowStateCache provider that is injected into the activity.
    this.followersActionsProvider = FollowersFeedFactory.create(builder.feedModule, suggestionsApiProvider, profileStoreProvider, followersStoreProvider);
    // The arguments follow the injector's parameter order: follow-state cache, suggested-friends
    // repository, image loader, navigator, follow repository, profile repository.
    this.suggestedFriendsActivityMembersInjector = SuggestedFriendsActivity_MembersInjector.create(followersStoreProvider, pagerProvider, imageLoaderProvider, profileNavigatorProvider, followersActionsProvider, profileStoreProvider);
  }

  @Override
  public void inject(SuggestedFriendsActivity activity) {
    suggestedFriendsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FeedModule feedModule;

    private ApiModule2 appModule;

    private ProfileModule profileModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    /**
     * Any module still missing is created with its no-arg constructor; since the builder has no
     * setters for them, all three are always defaults here. AppComponent has no default, so
     * build() throws IllegalStateException naming its class if it wasn't set.
     */
    public SuggestedFriendsComponent build() {  
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (appModule == null) {
        this.appModule = new ApiModule2();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSuggestedFriendsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects a null component at once with a NullPointerException, before build()
      // is ever reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider forwards get() to one AppComponent accessor. It throws a
   * NullPointerException with the message shown if that accessor returns null. Nothing is cached,
   * so every get() calls the accessor again.
   */
  private static class AnalyticsProvider implements Provider<FeedCache> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeedCache get() {
      return provideAnalytics();
    }

    public FeedCache provideAnalytics() {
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
      return provideOkHttpClient();
    }

    public OkHttpClient provideOkHttpClient() {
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
      return provideBus();
    }

    public Moshi provideBus() {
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
      return provideResources();
    }

    public Resources provideResources() {
      return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RequestManagerProvider implements Provider<RequestManager> {
    private final AppComponent appComponent;

    RequestManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestManager get() {
      return provideRequestManager();
    }

    public RequestManager provideRequestManager() {
      return Preconditions.checkNotNull(appComponent.requestManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
