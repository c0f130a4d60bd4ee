/*
 * Builds the provider chain that gives LoginActivity its LoginInteractor. Builder needs an
 * AppComponent and creates default instances of its four modules. initialize then wraps
 * AppComponent getters in small adapter providers for SessionStore, OkHttpClient, Moshi,
 * Resources, Application and FeedCache. Factory providers combine these into AuthApi, UserApi,
 * ProfileStorage, ProfileStatsLoader and ProfileRepository, which all feed the LoginInteractor
 * provider. inject passes the activity to a members injector that reads that last provider. The
 * adapters call AppComponent only inside get, so shared objects are fetched when first asked for,
 * not when the component is built.
 */
package com.seltatia.login.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.AuthApi;
import com.seltatia.api2.ProfileApiFactory;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.auth.SessionManager;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.auth.SessionManagerModuleFactory;
import com.seltatia.auth.SessionStore;
import com.seltatia.cache.FeedCache;
import com.seltatia.login.InteractorFactory;
import com.seltatia.login.LoginInteractor;
import com.seltatia.login.LoginModule;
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

public final class DaggerLoginActivityComponent implements LoginActivityComponent {
  /**
   * Supplies the SessionStore read from AppComponent, despite its name; it is the input to the
   * SessionManager provider below.
   */
  private Provider<SessionStore> apiClientProvider;

  private Provider<SessionManager> repositoryProvider;

  private Provider<OkHttpClient> httpClientProvider;

  private Provider<Moshi> refWatcherProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<AuthApi> dataStoreProvider;

  private Provider<Application> applicationProvider;

  private Provider<FeedCache> databaseProvider;

  private Provider<ProfileStorage> profileApiProvider;

  private Provider<UserApi> sessionStoreProvider;

  private Provider<ProfileStatsLoader> profileStoreProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<LoginInteractor> loginServiceProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  /**
   * Reached only through Builder.build, which has already checked appComponent and filled every
   * module field, so initialize can read the builder fields directly.
   */
  private DaggerLoginActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns providers in dependency order: each factory call takes providers set on earlier lines,
   * so moving a line above one of its inputs would pass null into that factory. For example,
   * dataStoreProvider needs httpClientProvider, refWatcherProvider and resourcesProvider, which
   * are assigned just before it.
   */
  private void initialize(final Builder builder) {  
    this.apiClientProvider = new ApiClientProvider(builder.appComponent);
    this.repositoryProvider = SessionManagerModuleFactory.create(builder.networkModule, apiClientProvider);
    this.httpClientProvider = new HttpClientProvider(builder.appComponent);
    this.refWatcherProvider = new RefWatcherProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.dataStoreProvider = ProfileApiFactory.create(builder.storageModule, httpClientProvider, refWatcherProvider, resourcesProvider);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.databaseProvider = new DatabaseProvider(builder.appComponent);
    this.profileApiProvider = ProfileStorageFactory.create(builder.profileModule, applicationProvider, databaseProvider);
    // The same HTTP client, Moshi and Resources providers feed both AuthApi and UserApi.
    // databaseProvider is shared by ProfileStorage and ProfileStatsLoader, and this UserApi
    // provider by the stats loader and the repository.
    this.sessionStoreProvider = SearchApiFactory.create(builder.storageModule, httpClientProvider, refWatcherProvider, resourcesProvider);
    this.profileStoreProvider = ProfileStatsLoaderFactory.create(builder.profileModule, databaseProvider, sessionStoreProvider);
    this.profileRepositoryProvider = ProfileRepositoryFactory.create(builder.profileModule, profileApiProvider, sessionStoreProvider, profileStoreProvider);
    // The interactor is assembled from the SessionManager, AuthApi and ProfileRepository
    // providers; the members injector is created last because it needs this provider.
    this.loginServiceProvider = InteractorFactory.create(builder.loginModule, repositoryProvider, dataStoreProvider, profileRepositoryProvider);
    this.loginActivityMembersInjector = LoginActivityMembersInjector.create(loginServiceProvider);
  }

  @Override
  public void inject(LoginActivity activity) {  
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Each get calls AppComponent again and turns a null return into a NullPointerException with the
   * given message, so a missing shared object fails where it is first needed.
   */
  private static class ApiClientProvider implements Provider<SessionStore> {
    private final AppComponent component;

    ApiClientProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public SessionStore get() {  
      return Preconditions.checkNotNull(
      component.getSessionStore(), 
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

  /**
   * Only appComponent can be set; the module fields are private and have no setters here, so build
   * always fills them with new default modules.
   */
  public static final class Builder {
    private SessionManagerModule networkModule;

    private ApiModule2 storageModule;

    private ProfileModule profileModule;

    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    public LoginActivityComponent build() {  
      if (networkModule == null) {
        this.networkModule = new SessionManagerModule();
      }
      if (storageModule == null) {
        this.storageModule = new ApiModule2();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      // A missing AppComponent is reported at build time as IllegalStateException naming the
      // class, rather than later inside a provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {  
      // Rejects null at once, so build's check only fires when the setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
