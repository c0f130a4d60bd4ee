/*
 * Builds the dependency graph behind a ProfileFragment. The builder fills nine module instances
 * with defaults and requires an AppComponent. initialize then wires the providers in dependency
 * order: each one either wraps a single AppComponent getter or is a module factory built over
 * providers assigned earlier. Nine of these providers go into ProfileFragmentMembersInjector, and
 * each inject call pulls from them. The required order of calls is setAppComponent, then build,
 * then inject.
 */
package com.seltatia.profile.ui;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.AuthApi;
import com.seltatia.api2.DownloaderModule;
import com.seltatia.api2.DownloaderModuleFactory;
import com.seltatia.api2.FeedApiFactory;
import com.seltatia.api2.FileDownloader;
import com.seltatia.api2.FollowApiFactory;
import com.seltatia.api2.LikeApiFactory;
import com.seltatia.api2.LogoutApi;
import com.seltatia.api2.PostApi;
import com.seltatia.api2.PostUploadApi;
import com.seltatia.api2.ProfileApiFactory;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.auth.SessionManager;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.auth.SessionManagerModuleFactory;
import com.seltatia.auth.SessionStore;
import com.seltatia.feed.FeedCache;
import com.seltatia.feed.FeedFactory;
import com.seltatia.feed.FeedItemStore;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.FeedRepository;
import com.seltatia.feed.FeedSessionFactory;
import com.seltatia.feed.PostCache;
import com.seltatia.feed.ViewStateFactory;
import com.seltatia.feed.newpost.FeedNewPostModule;
import com.seltatia.feed.newpost.FeedPostServiceFactory;
import com.seltatia.feed.newpost.NewPostUploader;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.filestorage.FileStorageModule;
import com.seltatia.filestorage.FileStorageModuleFactory;
import com.seltatia.location.LocationHelper;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;
import com.seltatia.login.InteractorFactory;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.LoginModule;
import com.seltatia.login.LoginRouter;
import com.seltatia.login.PresenterFactory;
import com.seltatia.login.RouterFactory;
import com.seltatia.login.ui.LoginNavigator;
import com.seltatia.profile.FacebookDownloaderFactory;
import com.seltatia.profile.FacebookPhotoDownloader;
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

public final class ProfileFragmentComponentImpl implements ProfileFragmentComponent {
  /**
   * Reads sessionStore() from AppComponent; feeds both SessionManagerModuleFactory and
   * RouterFactory.
   */
  private Provider<SessionStore> userPrefsProvider;

  /**
   * Built from dataModule and userPrefsProvider; consumed only by InteractorFactory.
   */
  private Provider<SessionManager> sessionProvider;

  /**
   * There are four Provider<OkHttpClient> fields, and each reads a different AppComponent method, chosen by
   * the wrapper class in initialize(), not by the field name: apiClientProvider reads retrofit(),
   * networkClientProvider reads rxClient(), rxClientProvider reads httpClient() and
   * httpClientProvider reads apiClient().
   */
  private Provider<OkHttpClient> apiClientProvider;

  /**
   * Moshi from AppComponent.bus(), passed to all five api factories in initialize.
   */
  private Provider<Moshi> busProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * AuthApi made by the api2 ProfileApiFactory over the retrofit()-backed client; used only by the
   * login interactor.
   */
  private Provider<AuthApi> accountProvider;

  /**
   * Feeds ProfileStorageFactory, RouterFactory, LocationModuleFactory and
   * FileStorageModuleFactory.
   */
  private Provider<Application> applicationProvider;

  /**
   * This is com.seltatia.cache.FeedCache, not the imported com.seltatia.feed.FeedCache; the two types
   * share a simple name.
   */
  private Provider<com.seltatia.cache.FeedCache> preferencesProvider;

  /**
   * ProfileStorage consumed by ProfileRepositoryFactory and RouterFactory.
   */
  private Provider<ProfileStorage> profileDataSourceProvider;

  /**
   * UserApi from SearchApiFactory; read by both the stats loader and the ProfileRepository
   * factory.
   */
  private Provider<UserApi> userMapperProvider;

  private Provider<ProfileStatsLoader> profileRepoProvider;

  /**
   * ProfileRepository shared by the login interactor, the FeedRepository factory and the
   * fragment's profileRepository field.
   */
  private Provider<ProfileRepository> profilePresenterProvider;

  private Provider<LoginInteractor> loginManagerProvider;

  private Provider<OkHttpClient> networkClientProvider;

  /**
   * LogoutApi from FollowApiFactory over the rxClient() client; its only consumer is
   * RouterFactory.
   */
  private Provider<LogoutApi> feedMapperProvider;

  /**
   * LoginRouter, injected as the fragment's logoutHandler.
   */
  private Provider<LoginRouter> logoutProvider;

  /**
   * LoginNavigator from PresenterFactory over the login interactor.
   */
  private Provider<LoginNavigator> loginViewProvider;

  /**
   * The feed-package FeedCache from FeedSessionFactory, one of FeedFactory's four inputs.
   */
  private Provider<FeedCache> followingDataProvider;

  private Provider<PostApi> commentsProvider;

  /**
   * PostCache from FeedPostsRepositoryFactory, another FeedFactory input.
   */
  private Provider<PostCache> followersPageProvider;

  private Provider<FeedRepository> feedItemsProvider;

  private Provider<RequestManager> imageLoaderProvider;

  private Provider<OkHttpClient> rxClientProvider;

  /**
   * PostUploadApi from LikeApiFactory over the httpClient() client; feeds the new-post uploader.
   */
  private Provider<PostUploadApi> blocksProvider;

  private Provider<LocationHelper> analyticsProvider;

  /**
   * NewPostUploader built from the cache FeedCache, the upload api and the LocationHelper.
   */
  private Provider<NewPostUploader> newPostPresenterProvider;

  private Provider<OkHttpClient> httpClientProvider;

  /**
   * FileDownloader from DownloaderModuleFactory over the apiClient() client; used by the Facebook
   * photo downloader.
   */
  private Provider<FileDownloader> profileRepositoryProvider;

  private Provider<FileStorage> uploadProvider;

  private Provider<FacebookPhotoDownloader> profileStoreProvider;

  /**
   * FeedItemStore from ViewStateFactory, which needs only feedModule; it lands in the fragment's
   * followRelations field.
   */
  private Provider<FeedItemStore> feedLoaderProvider;

  /**
   * Assigned last in initialize, after every provider it captures exists.
   */
  private MembersInjector<ProfileFragment> profileFragmentInjector;

  /**
   * Private, so instances come only from build(), which has already filled every module and
   * checked appComponent; initialize can then read the builder fields without null checks.
   */
  private ProfileFragmentComponentImpl(ProfileFragmentComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each builder yields a component with its own, separately wired provider set.
   */
  public static ProfileFragmentComponentBuilder builder() {
    return new ProfileFragmentComponentBuilder();
  }

  /**
   * Order matters: factories receive the provider objects themselves, so a field read before its
   * own assignment would pass null into the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ProfileFragmentComponentBuilder builder) {

    this.userPrefsProvider =
        new UserPrefsProvider(builder.appComponent);

    this.sessionProvider =
        SessionManagerModuleFactory.create(builder.dataModule, userPrefsProvider);

    this.apiClientProvider =
        new RetrofitProvider(builder.appComponent);

    this.busProvider =
        new BusProvider(builder.appComponent);

    this.resourcesProvider =
        new ResourcesProvider(builder.appComponent);

    // This is the api2 ProfileApiFactory, which yields AuthApi; the profile-package class of the
    // same name is a different factory.
    this.accountProvider =
        ProfileApiFactory.create(
            builder.repositoryModule, apiClientProvider, busProvider, resourcesProvider);

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    this.preferencesProvider =
        new PreferencesProvider(builder.appComponent);

    this.profileDataSourceProvider =
        ProfileStorageFactory.create(
            builder.profileStateModule, applicationProvider, preferencesProvider);

    this.userMapperProvider =
        SearchApiFactory.create(
            builder.repositoryModule, apiClientProvider, busProvider, resourcesProvider);

    this.profileRepoProvider =
        ProfileStatsLoaderFactory.create(
            builder.profileStateModule, preferencesProvider, userMapperProvider);

    this.profilePresenterProvider =
        ProfileRepositoryFactory.create(
            builder.profileStateModule,
            profileDataSourceProvider,
            userMapperProvider,
            profileRepoProvider);

    this.loginManagerProvider =
        InteractorFactory.create(
            builder.loginModule, sessionProvider, accountProvider, profilePresenterProvider);

    this.networkClientProvider = 
        new RxClientProvider(builder.appComponent);

    this.feedMapperProvider =
        FollowApiFactory.create(
            builder.repositoryModule, networkClientProvider, busProvider, resourcesProvider);

    // The router receives six inputs: the application, session store, profile storage, cache
    // FeedCache, LogoutApi and the login module.
    this.logoutProvider =
        RouterFactory.create(
            builder.loginModule,
            applicationProvider,
            userPrefsProvider,
            profileDataSourceProvider,
            preferencesProvider,
            feedMapperProvider);

    this.loginViewProvider =
        PresenterFactory.create(builder.loginModule, loginManagerProvider);

    this.followingDataProvider =
        FeedSessionFactory.create(builder.feedModule, preferencesProvider);

    this.commentsProvider =
        FeedApiFactory.create(
            builder.repositoryModule, apiClientProvider, busProvider, resourcesProvider);

    this.followersPageProvider =
        FeedPostsRepositoryFactory.create(builder.feedModule, preferencesProvider);

    this.feedItemsProvider =
        FeedFactory.create(
            builder.feedModule,
            followingDataProvider,
            commentsProvider,
            profilePresenterProvider,
            followersPageProvider);

    this.imageLoaderProvider =
        new ImageLoaderProvider(builder.appComponent);

    this.rxClientProvider =
        new HttpClientProvider(builder.appComponent);

    this.blocksProvider =
        LikeApiFactory.create(
            builder.repositoryModule, rxClientProvider, busProvider, resourcesProvider);

    this.analyticsProvider =
        LocationModuleFactory.create(builder.analyticsModule, applicationProvider);

    this.newPostPresenterProvider =
        FeedPostServiceFactory.create(
            builder.newPostModule, preferencesProvider, blocksProvider, analyticsProvider);

    this.httpClientProvider =
        new ApiClientProvider(builder.appComponent);

    this.profileRepositoryProvider =
        DownloaderModuleFactory.create(builder.networkModule, httpClientProvider);

    this.uploadProvider =
        FileStorageModuleFactory.create(builder.photoModule, applicationProvider);

    this.profileStoreProvider =
        FacebookDownloaderFactory.create(
            builder.profileStateModule, profileRepositoryProvider, uploadProvider);

    this.feedLoaderProvider =
        ViewStateFactory.create(builder.feedModule);

    // ProfileFragmentMembersInjector assigns by position, so this order decides the target fields:
    // loginManagerProvider fills loginStateProvider, logoutProvider fills logoutHandler, and so on
    // down to feedLoaderProvider filling followRelations.
    this.profileFragmentInjector =
        ProfileFragmentMembersInjector.create(
            loginManagerProvider, 
            logoutProvider, 
            loginViewProvider, 
            profilePresenterProvider, 
            feedItemsProvider, 
            imageLoaderProvider, 
            newPostPresenterProvider, 
            profileStoreProvider, 
            feedLoaderProvider);
  }

  /**
   * Each call resolves all nine providers again; a null fragment makes injectMembers throw
   * NullPointerException.
   */
  @Override
  public void inject(ProfileFragment profileFragment) {
    profileFragmentInjector.injectMembers(profileFragment);
  }

  /**
   * No setters exist for the nine modules, so build fills each with a new no-argument instance;
   * only AppComponent has a setter and no default.
   */
  public static final class ProfileFragmentComponentBuilder {
    private SessionManagerModule dataModule;

    private ApiModule2 repositoryModule;

    private com.seltatia.profile.ProfileModule profileStateModule;

    private LoginModule loginModule;

    private FeedModule feedModule;

    private LocationModule analyticsModule;

    private FeedNewPostModule newPostModule;

    private DownloaderModule networkModule;

    private FileStorageModule photoModule;

    private AppComponent appComponent;

    private ProfileFragmentComponentBuilder() {}

    /**
     * Defaults are stored back into the builder, so a second build call reuses those same module
     * instances in the second component.
     */
    public ProfileFragmentComponent build() {
      if (dataModule == null) {
        this.dataModule = new SessionManagerModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new ApiModule2();
      }
      if (profileStateModule == null) {
        this.profileStateModule = new com.seltatia.profile.ProfileModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new LocationModule();
      }
      if (newPostModule == null) {
        this.newPostModule = new FeedNewPostModule();
      }
      if (networkModule == null) {
        this.networkModule = new DownloaderModule();
      }
      if (photoModule == null) {
        this.photoModule = new FileStorageModule();
      }
      // Checked after the defaults are filled; a missing AppComponent raises IllegalStateException
      // naming com.seltatia.AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new ProfileFragmentComponentImpl(this);
    }

    public ProfileFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
      // Null is rejected right away with NullPointerException, so build's later check only catches
      // a setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This and each wrapper below store the AppComponent and call one getter on every get(); if that
   * getter returns null, get() throws NullPointerException.
   */
  private static class UserPrefsProvider implements Provider<SessionStore> {
    private final AppComponent appComponent;

    UserPrefsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStore get() {
      return Preconditions.checkNotNull(appComponent.sessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the client from retrofit(); it is stored in apiClientProvider and feeds the factories
   * for AuthApi, UserApi and PostApi.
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
   * Supplies the cache FeedCache read by six factories in initialize.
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

  /**
   * Stored in networkClientProvider; its client reaches only FollowApiFactory.
   */
  private static class RxClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    RxClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.rxClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The RequestManager goes straight to the fragment's imageLoader field, through no factory.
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
   * Stored in httpClientProvider; feeds only DownloaderModuleFactory.
   */
  private static class ApiClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    ApiClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.apiClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Stored in rxClientProvider; feeds only LikeApiFactory.
   */
  private static class HttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    HttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.httpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
