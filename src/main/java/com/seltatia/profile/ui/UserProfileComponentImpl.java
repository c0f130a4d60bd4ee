/*
 * Wires the graph for UserProfileActivity. The builder needs an AppComponent and a ui
 * ProfileModule carrying the Activity, and defaults three other modules. initialize links
 * providers until the header presenter, follow repository, image loader, ProfileApi and
 * FeedItemStore reach UserProfileActivityMembersInjector. The storage, stats loader,
 * ProfileRepository and FeedRepository chain matches ProfileFragmentComponentImpl's, but here the
 * single retrofit() client serves every api factory.
 */
package com.seltatia.profile.ui;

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
import com.seltatia.feed.FeedCache;
import com.seltatia.feed.FeedFactory;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.FeedSessionFactory;
import com.seltatia.feed.FollowersFeedFactory;
import com.seltatia.feed.FollowersUpdateServiceFactory;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.ViewStateFactory;
import com.seltatia.feed.followers.FollowRepository;
import com.seltatia.feed.followers.FollowStateCache;
import com.seltatia.profile.ProfileApi;
import com.seltatia.profile.ProfileApiFactory;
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

public final class UserProfileComponentImpl implements UserProfileComponent {
  /**
   * This is com.seltatia.cache.FeedCache from AppComponent, distinct from the imported
   * com.seltatia.feed.FeedCache used in the next field.
   */
  private Provider<com.seltatia.cache.FeedCache> preferencesProvider;

  /**
   * Feed-package FeedCache from FeedSessionFactory; passed into FeedFactory.
   */
  private Provider<FeedCache> feedServiceProvider;

  /**
   * The only OkHttpClient source in this component, used by FeedApiFactory, SearchApiFactory and
   * ReportApiFactory.
   */
  private Provider<OkHttpClient> retrofitProvider;

  private Provider<Moshi> busProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<PostApi> commentsProvider;

  private Provider<Application> applicationProvider;

  private Provider<ProfileStorage> profileProvider;

  /**
   * UserApi from SearchApiFactory; read by the stats loader, the ProfileRepository factory and
   * ProfileApiFactory.
   */
  private Provider<UserApi> profileMapperProvider;

  private Provider<ProfileStatsLoader> profileRepoProvider;

  /**
   * ProfileRepository consumed by FeedFactory and FollowersFeedFactory; it is not injected into
   * the activity directly.
   */
  private Provider<ProfileRepository> profilePresenterProvider;

  private Provider<PostCache> followingProvider;

  private Provider<FeedRepository> feedProvider;

  /**
   * ProfileApi used twice: by the header presenter factory and directly by the activity injector.
   */
  private Provider<ProfileApi> profileModuleProvider;

  private Provider<RequestManager> imageLoaderProvider;

  /**
   * Each get() builds a new UserProfilePresenter through ProfileModuleProvideFactory.
   */
  private Provider<UserProfilePresenter> headerPresenterProvider;

  /**
   * FollowApi from ReportApiFactory; the follow repository's api input.
   */
  private Provider<FollowApi> followersRepoProvider;

  private Provider<FollowStateCache> followersProvider;

  /**
   * FollowRepository built from the FollowApi, the ProfileRepository and the FollowStateCache.
   */
  private Provider<FollowRepository> followersPresenterProvider;

  private Provider<FeedItemStore> feedItemsProvider;

  /**
   * Assigned last in initialize, after all five providers it captures exist.
   */
  private MembersInjector<UserProfileActivity> userProfileInjector;

  /**
   * Private, so instances come only from build(), which has already checked both required inputs.
   */
  private UserProfileComponentImpl(UserProfileComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Despite its name, this returns a builder; the caller still has to call setAppComponent,
   * setProfileModule and build.
   */
  public static UserProfileComponentBuilder create() {
    return new UserProfileComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UserProfileComponentBuilder builder) {

    this.preferencesProvider =
        new PreferencesProvider(builder.appComponent);

    this.feedServiceProvider =
        FeedSessionFactory.create(builder.feedModule, preferencesProvider);

    this.retrofitProvider =
        new RetrofitProvider(builder.appComponent);

    this.busProvider =
        new BusProvider(builder.appComponent);

    this.resourcesProvider =
        new ResourcesProvider(builder.appComponent);

    this.commentsProvider =
        FeedApiFactory.create(
            builder.repositoryModule, retrofitProvider, busProvider, resourcesProvider);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    this.profileProvider =
        ProfileStorageFactory.create(
            builder.profileStateModule, applicationProvider, preferencesProvider);

    this.profileMapperProvider =
        SearchApiFactory.create(
            builder.repositoryModule, retrofitProvider, busProvider, resourcesProvider);

    this.profileRepoProvider =
        ProfileStatsLoaderFactory.create(
            builder.profileStateModule, preferencesProvider, profileMapperProvider);

    this.profilePresenterProvider =
        ProfileRepositoryFactory.create(
            builder.profileStateModule,
            profileProvider,
            profileMapperProvider,
            profileRepoProvider);

    this.followingProvider =
        FeedPostsRepositoryFactory.create(builder.feedModule, preferencesProvider);

    this.feedProvider =
        FeedFactory.create(
            builder.feedModule,
            feedServiceProvider,
            commentsProvider,
            profilePresenterProvider,
            followingProvider);

    // The profile-package ProfileApiFactory, which takes only the state module and the UserApi
    // provider.
    this.profileModuleProvider =
        ProfileApiFactory.create(builder.profileStateModule, profileMapperProvider);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    // builder.profileModule is the ui ProfileModule holding the Activity. profileStateModule is
    // com.seltatia.profile.ProfileModule.
    this.headerPresenterProvider =
        ProfileModuleProvideFactory.create(
            builder.profileModule, 
            feedProvider, 
            profileModuleProvider, 
            imageLoaderProvider);

    this.followersRepoProvider =
        ReportApiFactory.create(
            builder.repositoryModule, retrofitProvider, busProvider, resourcesProvider);

    this.followersProvider =
        FollowersUpdateServiceFactory.create(builder.feedModule, preferencesProvider);

    this.followersPresenterProvider =
        FollowersFeedFactory.create(
            builder.feedModule, 
            followersRepoProvider, 
            profilePresenterProvider, 
            followersProvider);

    this.feedItemsProvider =
        ViewStateFactory.create(builder.feedModule);

    this.userProfileInjector =
        UserProfileActivityMembersInjector.create(
            headerPresenterProvider, 
            followersPresenterProvider, 
            imageLoaderProvider, 
            profileModuleProvider, 
            feedItemsProvider);
  }

  @Override
  public void inject(UserProfileActivity userProfileActivity) {
    userProfileInjector.injectMembers(userProfileActivity);
  }

  /**
   * Three modules get defaults in build; profileModule and appComponent have setters and no
   * default.
   */
  public static final class UserProfileComponentBuilder {
    private FeedModule feedModule;

    private ApiModule2 repositoryModule;

    private com.seltatia.profile.ProfileModule profileStateModule;

    private ProfileModule profileModule;

    private AppComponent appComponent;

    private UserProfileComponentBuilder() {}

    /**
     * profileModule is checked before appComponent, so when both are missing the exception names
     * ProfileModule.
     */
    public UserProfileComponent build() {
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new ApiModule2();
      }
      if (profileStateModule == null) {
        this.profileStateModule = new com.seltatia.profile.ProfileModule();
      }
      if (profileModule == null) {
        throw new IllegalStateException(ProfileModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new UserProfileComponentImpl(this);
    }

    public UserProfileComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserProfileComponentBuilder setProfileModule(ProfileModule profileModule) {
      // Null is rejected here with NullPointerException, so build only catches a setter that was
      // never called.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }
  }

  /**
   * Each wrapper below calls one AppComponent getter on every get(); if that getter returns null,
   * get() throws NullPointerException.
   */
  private static class RetrofitProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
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
   * Its RequestManager goes to both the header presenter factory and the activity injector.
   */
  private static class ImageLoaderProvider implements Provider<RequestManager> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RequestManager get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the cache FeedCache to five factories in initialize.
   */
  private static class PreferencesProvider implements Provider<com.seltatia.cache.FeedCache> {
    private final AppComponent appComponent;

    PreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.seltatia.cache.FeedCache get() {
      return Preconditions.checkNotNull(appComponent.feedCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
