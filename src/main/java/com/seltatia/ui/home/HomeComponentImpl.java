/*
 * Builds HomeActivity's dependency graph out of Providers. Objects that live in the AppComponent
 * come through small adapter classes, and the API, session, profile and login objects come from
 * module factories that take those adapters as inputs. initialize wires the whole graph once, and
 * inject then passes the three providers the activity needs to HomeActivityMembersInjector, which
 * calls their get methods.
 */
package com.seltatia.ui.home;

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
import com.seltatia.notifications.NotificationSubject;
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

public final class HomeComponentImpl implements HomeComponent {
  private Provider<Resources> resourcesProvider;
  private Provider<UserApi> profileSourceProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<ProfileStatsLoader> profileProvider;
  private Provider<Application> applicationProvider;
  private Provider<ProfileStorage> profileManagerProvider;
  private Provider<FeedCache> serviceProvider;
  private Provider<NotificationSubject> notificationsProvider;
  private Provider<AuthApi> loginSourceProvider;
  private Provider<Moshi> squareClientProvider;
  private MembersInjector<HomeActivity> membersInjector;
  private Provider<ProfileRepository> profileMembersProvider;
  private Provider<SessionStore> dependencyProvider;
  private Provider<LoginInteractor> loginManagerProvider;
  private Provider<SessionManager> tabColorProvider;

  /**
   * Reached only through HomeComponentBuilder.build, which has already supplied every module and
   * checked the AppComponent.
   */
  private HomeComponentImpl(HomeComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static HomeComponentBuilder build() {
    return new HomeComponentBuilder();
  }

  /**
   * Order matters because each provider is passed to later factories and so must be assigned
   * first. For example, loginManagerProvider takes tabColorProvider, loginSourceProvider and
   * profileMembersProvider, and profileMembersProvider in turn takes profileManagerProvider,
   * profileSourceProvider and profileProvider. Moving either of those lines higher would hand a
   * still-null field to the factory.
   */
  private void initialize(final HomeComponentBuilder builder) {  
    this.serviceProvider = new ServiceProvider(builder.appComponent);
    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.squareClientProvider = new SquareClientProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    // The same HTTP client, Moshi and Resources providers feed both API factories.
    this.profileSourceProvider = SearchApiFactory.create(builder.dependencyComponent, okHttpClientProvider, squareClientProvider, resourcesProvider);
    this.profileProvider = ProfileStatsLoaderFactory.create(builder.profileComponent, serviceProvider, profileSourceProvider);
    this.dependencyProvider = new DependencyProvider(builder.appComponent);
    this.tabColorProvider = SessionManagerModuleFactory.create(builder.tabComponent, dependencyProvider);
    this.loginSourceProvider = ProfileApiFactory.create(builder.dependencyComponent, okHttpClientProvider, squareClientProvider, resourcesProvider);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.profileManagerProvider = ProfileStorageFactory.create(builder.profileComponent, applicationProvider, serviceProvider);
    this.profileMembersProvider = ProfileRepositoryFactory.create(builder.profileComponent, profileManagerProvider, profileSourceProvider, profileProvider);
    this.loginManagerProvider = InteractorFactory.create(builder.loginComponent, tabColorProvider, loginSourceProvider, profileMembersProvider);
    this.notificationsProvider = new NotificationsProvider(builder.appComponent);
    // Only these three providers reach the activity; the others exist as their inputs.
    this.membersInjector = HomeActivityMembersInjector.create(profileProvider, loginManagerProvider, notificationsProvider);
  }

  /**
   * Hands the activity to the injector built in initialize; the injected values come from new
   * provider calls each time.
   */
  @Override
  public void inject(HomeActivity activity) {
    membersInjector.injectMembers(activity);
  }

  /**
   * Only the AppComponent can be set, so build creates each of the four modules itself.
   */
  public static final class HomeComponentBuilder {
    private ApiModule2 dependencyComponent;
    private ProfileModule profileComponent;
    private SessionManagerModule tabComponent;
    private LoginModule loginComponent;
    private AppComponent appComponent;

    private HomeComponentBuilder() {}

    public HomeComponent build() {
      if (dependencyComponent == null) {
        this.dependencyComponent = new ApiModule2();
      }
      if (profileComponent == null) {
        this.profileComponent = new ProfileModule();
      }
      if (tabComponent == null) {
        this.tabComponent = new SessionManagerModule();
      }
      if (loginComponent == null) {
        this.loginComponent = new LoginModule();
      }
      // This is the one condition build can fail on, and it is checked after the module defaults
      // are filled in.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeComponentImpl(this);
    }

    public HomeComponentBuilder setAppComponent(AppComponent appComponent) {
      // Rejects null when the value is set, not later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter below forwards get() to one AppComponent method on every call and stores nothing,
   * so any reuse of the object is up to the AppComponent. A null result throws a
   * NullPointerException with the given message.
   */
  private static class ServiceProvider implements Provider<FeedCache> {
    private final AppComponent component;

    ServiceProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public FeedCache get() {  
      return Preconditions.checkNotNull(
              component.feedCache(), 
              "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    OkHttpClientProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public OkHttpClient get() {  
      return Preconditions.checkNotNull(
              component.okHttpClient(), 
              "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SquareClientProvider implements Provider<Moshi> {
    private final AppComponent component;

    SquareClientProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public Moshi get() {  
      return Preconditions.checkNotNull(
              component.squareClient(), 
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
              component.resources(), 
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the SessionStore that SessionManagerModuleFactory turns into the SessionManager held
   * in tabColorProvider.
   */
  private static class DependencyProvider implements Provider<SessionStore> {
    private final AppComponent component;

    DependencyProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public SessionStore get() {  
      return Preconditions.checkNotNull(
              component.sessionStore(), 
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
              component.application(), 
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read directly from the AppComponent, so HomeActivity observes whatever NotificationSubject the
   * AppComponent returns.
   */
  private static class NotificationsProvider implements Provider<NotificationSubject> {
    private final AppComponent component;

    NotificationsProvider(AppComponent component) {  
      this.component = component;
    }

    @Override
    public NotificationSubject get() {  
      return Preconditions.checkNotNull(
              component.notificationSubject(), 
              "Cannot return null from a non-@Nullable component method");
    }
  }
}
