/*
 * Dagger implementation of AnalyticsComponent. The builder demands an AppComponent and creates
 * default modules; initialize then wires providers in dependency order: the client, Moshi,
 * preferences and resources come from AppComponent, settings from the settings module, the
 * tracking API from the API module using the client, Moshi and settings, and the storage again
 * from AppComponent. The resulting members injector fills an AnalyticsService's fields when inject
 * is called. Providers only wrap calls, so nothing is built until get runs during injection.
 */
package com.seltatia.analytics;

import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.ApiModule;
import com.seltatia.api2.ApiModuleFactory;
import com.seltatia.api2.TrackingApi;
import com.seltatia.settings.AppSettings;
import com.seltatia.settings.AppSettingsFactory;
import com.seltatia.settings.AppSettingsModule;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerAnalyticsComponent implements AnalyticsComponent {
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Moshi> moshiProvider;

  private Provider<PreferenceStore> preferencesProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Supplies AppSettings made from the preferences and resources providers.
   */
  private Provider<AppSettings> utilsProvider;

  private Provider<TrackingApi> apiClientProvider;

  private Provider<AnalyticsStorage> storeProvider;

  private MembersInjector<AnalyticsService> membersInjector;

  /**
   * Only reached through Builder.build, which has already filled every builder field.
   */
  private DaggerAnalyticsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);
    this.moshiProvider = new MoshiProvider(builder.appComponent);
    this.preferencesProvider = new PreferencesProvider(builder.appComponent);
    this.resourcesProvider = new ResourcesProvider(builder.appComponent);
    this.utilsProvider =
        AppSettingsFactory.create(builder.utilsModule, preferencesProvider, resourcesProvider);
    // Uses the client, Moshi and settings providers, so those must be assigned before this step.
    this.apiClientProvider =
        ApiModuleFactory.create(
            builder.apiModule, okHttpClientProvider, moshiProvider, utilsProvider);
    // The storage comes from AppComponent, not from AnalyticsModule's factories.
    this.storeProvider = new StoreProvider(builder.appComponent);
    this.membersInjector =
        AnalyticsServiceMembersInjector.create(apiClientProvider, storeProvider);
  }

  @Override
  public void inject(AnalyticsService service) {
    // Each call resolves the providers again, so two injected services may get different instances
    // unless AppComponent returns the same one.
    membersInjector.injectMembers(service);
  }

  public static final class Builder {
    private AppSettingsModule utilsModule;

    private ApiModule apiModule;

    private AppComponent appComponent;

    private Builder() {}

    public AnalyticsComponent build() {
      // Missing modules are created with default constructors; only the AppComponent has no
      // default.
      if (utilsModule == null) {
        this.utilsModule = new AppSettingsModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnalyticsComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once, so build's check fails only when this setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these providers asks AppComponent again on every get, so any caching is AppComponent's
   * own.
   */
  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    OkHttpClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      // A null from AppComponent becomes an immediate NullPointerException with this message
      // rather than a null injected field.
      return Preconditions.checkNotNull(
          component.okHttpClient(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MoshiProvider implements Provider<Moshi> {
    private final AppComponent component;

    MoshiProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(
          component.moshi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferencesProvider implements Provider<PreferenceStore> {
    private final AppComponent component;

    PreferencesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PreferenceStore get() {
      return Preconditions.checkNotNull(
          component.preferenceStore(), "Cannot return null from a non-@Nullable component method");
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
          component.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StoreProvider implements Provider<AnalyticsStorage> {
    private final AppComponent component;

    StoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsStorage get() {
      return Preconditions.checkNotNull(
          component.analyticsStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
