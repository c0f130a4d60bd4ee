/*
 * Builds the object graph for BlockedAccountActivity from an AppComponent plus ProfileModule and
 * ApiModule2, then injects the activity. initialize wires providers in dependency order. The
 * Application and FeedCache feed ProfileStorage, and OkHttpClient, Moshi and Resources feed
 * UserApi. FeedCache and UserApi feed ProfileStatsLoader. Storage, UserApi and the stats loader
 * together yield ProfileRepository, which reaches the members injector along with the image
 * loader. Every AppComponent-backed value is fetched through a small adapter Provider that rejects
 * null.
 */
package com.seltatia.profile.blockedaccount;

import android.app.Application;
import android.content.res.Resources;

import com.bumptech.glide.RequestManager;
import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.cache.FeedCache;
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

public final class DaggerBlockedAccountComponent implements BlockedAccountComponent {
  /**
   * These provider fields are assigned once in initialize and only read afterwards.
   */
  private Provider<Application> applicationProvider;

  private Provider<FeedCache> dependencyProvider;

  private Provider<ProfileStorage> repositoryProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Moshi> picassoProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<UserApi> serviceProvider;

  private Provider<ProfileStatsLoader> profileRepositoryProvider;

  private Provider<ProfileRepository> profileServiceProvider;

  private Provider<RequestManager> imageLoaderProvider;

  private MembersInjector<BlockedAccountActivity> activityInjector;

  private DaggerBlockedAccountComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives providers created on earlier lines, so moving a line above the one that
   * creates its inputs would hand it a null provider.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.dependencyProvider = new DependencyProvider(builder.appComponent);
    // repositoryProvider supplies ProfileStorage, built by ProfileModule from the Application and
    // the FeedCache.
    this.repositoryProvider =
        ProfileStorageFactory.create(
            builder.profileModule, applicationProvider, dependencyProvider);
    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.picassoProvider = new PicassoProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    // serviceProvider supplies UserApi, which both the stats loader and the repository below
    // share.
    this.serviceProvider =
        SearchApiFactory.create(
            builder.analyticsModule, okHttpClientProvider, picassoProvider, resourcesProvider);
    // profileRepositoryProvider supplies the ProfileStatsLoader, built from FeedCache and UserApi.
    this.profileRepositoryProvider =
        ProfileStatsLoaderFactory.create(
            builder.profileModule, dependencyProvider, serviceProvider);
    // profileServiceProvider is the ProfileRepository handed to the activity.
    this.profileServiceProvider =
        ProfileRepositoryFactory.create(
            builder.profileModule, repositoryProvider, serviceProvider, profileRepositoryProvider);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.activityInjector =
        BlockedAccountActivityMembersInjector.create(profileServiceProvider, imageLoaderProvider);
  }

  @Override
  public void inject(BlockedAccountActivity activity) {
    // Assigns profileService and imageLoader on the given activity; call it before those fields
    // are used.
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private ApiModule2 analyticsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Modules default to fresh instances when unset. Only appComponent is mandatory, and building
     * without it throws IllegalStateException.
     */
    public BlockedAccountComponent build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new ApiModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBlockedAccountComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent is rejected here with NullPointerException, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter provider's get calls the matching AppComponent method on every call and throws
   * NullPointerException if that method returns null.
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

  private static class DependencyProvider implements Provider<FeedCache> {
    private final AppComponent appComponent;

    DependencyProvider(AppComponent appComponent) {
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

  /**
   * Supplies the Moshi instance obtained from appComponent.picasso().
   */
  private static class PicassoProvider implements Provider<Moshi> {
    private final AppComponent appComponent;

    PicassoProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Supplies the Glide RequestManager that the activity uses to load preview images.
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
}
