/*
 * Builds the object graph that fills the two injected fields of PurchaseDialogFragment. Builder
 * collects an AppComponent, fills in default modules and hands itself to the private constructor,
 * whose initialize wires a chain of providers: small adapters pull shared objects out of the
 * AppComponent, the module factories combine them, and a members injector receives the last two
 * providers. inject only delegates to that injector, so build must run before inject, and each
 * object is obtained through a provider get call made at injection time, not during construction.
 */
package com.seltatia.subscription.ui;

import android.app.Application;
import android.content.res.Resources;

import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.IapApi;
import com.seltatia.api2.PostApiFactory;
import com.seltatia.cache.FeedCache;
import com.seltatia.subscription.BillingManager;
import com.seltatia.subscription.ProvideBillingManagerFactory;
import com.seltatia.subscription.ProvideSubscriptionCacheFactory;
import com.seltatia.subscription.ProvideSubscriptionRepositoryFactory;
import com.seltatia.subscription.SubscriptionCache;
import com.seltatia.subscription.SubscriptionModule;
import com.seltatia.subscription.SubscriptionRepository;
import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class DaggerPurchaseDialogComponent implements PurchaseDialogComponent {
  /**
   * Adapter over AppComponent.feedCache; the subscription cache factory is its only consumer.
   */
  private Provider<FeedCache> trackerProvider;

  private Provider<SubscriptionCache> dataSourceProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Moshi> busProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<IapApi> storeProvider;

  private Provider<Application> applicationProvider;

  private Provider<BillingManager> skuRepositoryProvider;

  /**
   * Supplies the SubscriptionRepository that ends up in the fragment field billingManager, while
   * skuRepositoryProvider supplies the BillingManager for the field skuRepository.
   */
  private Provider<SubscriptionRepository> billingManagerProvider;

  private MembersInjector<PurchaseDialogFragment> fragmentInjector;

  private DaggerPurchaseDialogComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before the factory that takes it as an argument,
   * because the factories receive the provider objects themselves and a field not yet set would be
   * passed in as null.
   */
  private void initialize(final Builder builder) {

    this.trackerProvider = new TrackerProvider(builder.appComponent);

    this.dataSourceProvider =
        ProvideSubscriptionCacheFactory.create(builder.subscriptionModule, trackerProvider);

    this.okHttpClientProvider = new OkHttpClientProvider(builder.appComponent);

    this.busProvider = new BusProvider(builder.appComponent);

    this.resourcesProvider = new ResourcesProvider(builder.appComponent);

    this.storeProvider =
        PostApiFactory.create(
            builder.appModule, okHttpClientProvider, busProvider, resourcesProvider);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.skuRepositoryProvider =
        ProvideBillingManagerFactory.create(builder.subscriptionModule, applicationProvider);

    // The repository combines three earlier providers, and skuRepositoryProvider is also handed to
    // the injector below, so both fragment fields draw on the same BillingManager provider.
    this.billingManagerProvider =
        ProvideSubscriptionRepositoryFactory.create(
            builder.subscriptionModule, dataSourceProvider, storeProvider, skuRepositoryProvider);

    this.fragmentInjector =
        PurchaseDialogFragment_MembersInjector.create(billingManagerProvider, skuRepositoryProvider);
  }

  @Override
  public void inject(PurchaseDialogFragment activity) {
    fragmentInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SubscriptionModule subscriptionModule;

    private ApiModule2 appModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both modules fall back to default instances, and since Builder has no setter for them they
     * are always created here; only the AppComponent is required, and a missing one fails at build
     * time with an IllegalStateException naming the class.
     */
    public PurchaseDialogComponent build() {
      if (subscriptionModule == null) {
        this.subscriptionModule = new SubscriptionModule();
      }
      if (appModule == null) {
        this.appModule = new ApiModule2();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPurchaseDialogComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null right away with a NullPointerException, so build only has to test for a value
      // that was never set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter calls its AppComponent method on every get, with no caching here, and turns a
   * null result into a NullPointerException carrying the message shown.
   */
  private static class TrackerProvider implements Provider<FeedCache> {
    private final AppComponent component;

    TrackerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public FeedCache get() {
      return Preconditions.checkNotNull(component.feedCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent component;

    OkHttpClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(component.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BusProvider implements Provider<Moshi> {
    private final AppComponent component;

    BusProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Moshi get() {
      return Preconditions.checkNotNull(component.bus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final AppComponent component;

    ResourcesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(component.resources(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent component;

    ApplicationProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
