/*
 * Builds the smaller graph that RedirectProfileIntentService needs. OkHttpClient, Moshi and
 * Resources from the AppComponent produce UserApi through ApiModule2. UserApi produces ProfileApi
 * through ProfileModule, and the members injector places that ProfileApi into the service. No
 * storage, cache or image loader is involved.
 */
package com.seltatia.profile.jobs;

import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.SearchApiFactory;
import com.seltatia.api2.UserApi;
import com.seltatia.profile.ProfileApi;
import com.seltatia.profile.ProfileApiFactory;
import com.seltatia.profile.ProfileModule;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerRedirectProfileComponent implements RedirectProfileComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Moshi> picassoProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<UserApi> serviceProvider;

  private Provider<ProfileApi> profileRepositoryProvider;

  /**
   * Created last in initialize, from the ProfileApi provider.
   */
  private MembersInjector<RedirectProfileIntentService> injector;

  private DaggerRedirectProfileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory takes providers made on earlier lines, so this order must be kept.
   */
  private void initialize(final Builder builder) {
    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.picassoProvider = new PicassoProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.serviceProvider =
        SearchApiFactory.create(
            builder.analyticsModule, okHttpClientProvider, picassoProvider, resourcesProvider);
    // profileRepositoryProvider supplies ProfileApi, built from UserApi alone.
    this.profileRepositoryProvider =
        ProfileApiFactory.create(builder.profileModule, serviceProvider);
    this.injector =
        RedirectProfileIntentServiceMembersInjector.create(profileRepositoryProvider);
  }

  @Override
  public void inject(RedirectProfileIntentService intentService) {
    // Sets the service's profileRepository; this must run before onHandleIntent uses it.
    injector.injectMembers(intentService);
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private ApiModule2 analyticsModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Modules are defaulted when absent, and a missing AppComponent throws IllegalStateException;
     * the order of these checks does not change the outcome.
     */
    public RedirectProfileComponent build() {
      if (analyticsModule == null) {
        this.analyticsModule = new ApiModule2();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRedirectProfileComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null throws NullPointerException immediately.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter's get delegates to the AppComponent on every call and throws NullPointerException
   * on a null result.
   */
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
   * Supplies the Moshi instance from appComponent.picasso().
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
}
