/*
 * Builds the providers that give SetupProfileActivity its ProfileRepository. The builder requires
 * an AppComponent and creates default ProfileModule and ApiModule2 instances. initialize wraps
 * AppComponent getters for Application, FeedCache, OkHttpClient, Moshi and Resources in adapter
 * providers. It feeds them to the ProfileStorage, UserApi and ProfileStatsLoader factories and
 * combines those into the repository provider. inject hands the activity to a members injector
 * that reads that repository provider.
 */
package com.seltatia.login.ui;

import android.app.Application;
import android.content.res.Resources;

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

public final class DaggerSetupProfileActivityComponent implements SetupProfileActivityComponent {
  private Provider<Application> applicationProvider;

  private Provider<FeedCache> databaseProvider;

  private Provider<ProfileStorage> profileApiProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<Moshi> refWatcherProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<UserApi> sessionStoreProvider;

  private Provider<ProfileStatsLoader> profileStoreProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private MembersInjector<SetupProfileActivity> setupProfileActivityMembersInjector;

  /**
   * Reached only from Builder.build, after appComponent has been checked and both modules
   * defaulted.
   */
  private DaggerSetupProfileActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order follows dependencies: ProfileStorage needs the Application and FeedCache providers, and
   * UserApi needs the HTTP client, Moshi and Resources providers. The stats loader and repository
   * need those results, so each line must come after the providers it passes.
   */
  private void initialize(final Builder builder) {  
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.databaseProvider = new DatabaseProvider(builder.appComponent);
    this.profileApiProvider = ProfileStorageFactory.create(builder.profileModule, applicationProvider, databaseProvider);
    this.httpClientProvider = new HttpClientProvider(builder.appComponent);
    this.refWatcherProvider = new RefWatcherProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.sessionStoreProvider = SearchApiFactory.create(builder.storageModule, httpClientProvider, refWatcherProvider, resourcesProvider);
    this.profileStoreProvider = ProfileStatsLoaderFactory.create(builder.profileModule, databaseProvider, sessionStoreProvider);
    // The repository combines storage, UserApi and stats loader providers; the same UserApi
    // provider feeds both the loader and the repository.
    this.profileRepositoryProvider = ProfileRepositoryFactory.create(builder.profileModule, profileApiProvider, sessionStoreProvider, profileStoreProvider);
    this.setupProfileActivityMembersInjector = SetupProfileActivityMembersInjector.create(profileRepositoryProvider);
  }

  @Override
  public void inject(SetupProfileActivity activity) {  
    setupProfileActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Each get asks AppComponent anew and throws NullPointerException with the given message if it
   * returns null.
   */
  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent component;

    ResourcesProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Resources get() {  
      return Preconditions.checkNotNull(
      component.getResources(), 
      "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RefWatcherProvider implements Provider<Moshi> {
    private final AppComponent component;

    RefWatcherProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Moshi get() {  
      return Preconditions.checkNotNull(
      component.getRefWatcher(), 
      "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class HttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    HttpClientProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public OkHttpClient get() {  
      return Preconditions.checkNotNull(
      component.getHttpClient(), 
      "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DatabaseProvider implements Provider<FeedCache> {
    private final AppComponent component;

    DatabaseProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public FeedCache get() {  
      return Preconditions.checkNotNull(
      component.getFeedCache(), 
      "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Application get() {  
      return Preconditions.checkNotNull(
      component.getApplication(), 
      "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only appComponent can be set; both module fields stay private with no setters, so build always
   * supplies new default modules.
   */
  public static final class Builder {
    private ProfileModule profileModule;

    private ApiModule2 storageModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    public SetupProfileActivityComponent build() {  
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (storageModule == null) {
        this.storageModule = new ApiModule2();
      }
      // A missing AppComponent is reported here rather than when a provider first calls it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSetupProfileActivityComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
