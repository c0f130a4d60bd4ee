/*
 * Fills ten @Inject fields of a StylesActivity from ten providers. create wraps the providers in
 * an injector, and injectMembers takes one value from each provider and writes it directly into a
 * field of the activity, so those fields must be reachable from this package. Provider names do
 * not match field names; the pairing is fixed only by the assignments in injectMembers.
 */
package com.seltatia.styles.ui;

import com.network.EventTracker;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.settings.AppSettings;
import com.seltatia.styles.StyleManager;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.ads.PluginFactory;
import com.seltatia.subscription.BillingManager;
import com.seltatia.subscription.SubscriptionCache;
import com.seltatia.subscription.SubscriptionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StylesActivity_MembersInjector implements MembersInjector<StylesActivity> {
  private final Provider<StyleRepository> stylesPresenterProvider;
  /**
   * Uses the fully qualified Glide RequestManager name, so no import is needed for it.
   */
  private final Provider<com.bumptech.glide.RequestManager> glideProvider;
  private final Provider<EventTracker> eventTrackerProvider;
  private final Provider<StyleManager> styleLoaderProvider;
  private final Provider<PhotoEditor> photoFileProviderProvider;
  private final Provider<SubscriptionRepository> subscriptionManagerProvider;
  private final Provider<BillingManager> subscriptionCheckerProvider;
  private final Provider<SubscriptionCache> subscriptionStoreProvider;
  private final Provider<AppSettings> configProviderProvider;
  private final Provider<PluginFactory> adsManagerProvider;

  /**
   * All ten provider types differ, so passing two arguments in swapped order fails to compile. The
   * asserts only run when Java assertions are enabled; otherwise a null provider is stored and
   * fails later in injectMembers.
   */
  public StylesActivity_MembersInjector(Provider<StyleRepository> stylesPresenterProvider, Provider<com.bumptech.glide.RequestManager> glideProvider, Provider<EventTracker> eventTrackerProvider, Provider<StyleManager> styleLoaderProvider, Provider<PhotoEditor> photoFileProviderProvider, Provider<SubscriptionRepository> subscriptionManagerProvider, Provider<BillingManager> subscriptionCheckerProvider, Provider<SubscriptionCache> subscriptionStoreProvider, Provider<AppSettings> configProviderProvider, Provider<PluginFactory> adsManagerProvider) {
    assert stylesPresenterProvider != null;
    this.stylesPresenterProvider = stylesPresenterProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert styleLoaderProvider != null;
    this.styleLoaderProvider = styleLoaderProvider;
    assert photoFileProviderProvider != null;
    this.photoFileProviderProvider = photoFileProviderProvider;
    assert subscriptionManagerProvider != null;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    assert subscriptionCheckerProvider != null;
    this.subscriptionCheckerProvider = subscriptionCheckerProvider;
    assert subscriptionStoreProvider != null;
    this.subscriptionStoreProvider = subscriptionStoreProvider;
    assert configProviderProvider != null;
    this.configProviderProvider = configProviderProvider;
    assert adsManagerProvider != null;
    this.adsManagerProvider = adsManagerProvider;
  }

  /**
   * Forwards its arguments unchanged and in the same order to the constructor.
   */
  public static MembersInjector<StylesActivity> create(Provider<StyleRepository> stylesPresenterProvider, Provider<com.bumptech.glide.RequestManager> glideProvider, Provider<EventTracker> eventTrackerProvider, Provider<StyleManager> styleLoaderProvider, Provider<PhotoEditor> photoFileProviderProvider, Provider<SubscriptionRepository> subscriptionManagerProvider, Provider<BillingManager> subscriptionCheckerProvider, Provider<SubscriptionCache> subscriptionStoreProvider, Provider<AppSettings> configProviderProvider, Provider<PluginFactory> adsManagerProvider) {
    return new StylesActivity_MembersInjector(stylesPresenterProvider, glideProvider, eventTrackerProvider, styleLoaderProvider, photoFileProviderProvider, subscriptionManagerProvider, subscriptionCheckerProvider, subscriptionStoreProvider, configProviderProvider, adsManagerProvider);
  }

  @Override
  public void injectMembers(StylesActivity instance) {
    // A null activity fails here before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stylesStore = stylesPresenterProvider.get();
    instance.glideRequests = glideProvider.get();
    instance.eventTracker = eventTrackerProvider.get();
    instance.styleManager = styleLoaderProvider.get();
    // The PhotoEditor provider fills modeSettings; on the next lines SubscriptionRepository fills
    // purchaseManager, BillingManager fills billingClient and SubscriptionCache fills
    // subscriptionState.
    instance.modeSettings = photoFileProviderProvider.get();
    instance.purchaseManager = subscriptionManagerProvider.get();
    instance.billingClient = subscriptionCheckerProvider.get();
    instance.subscriptionState = subscriptionStoreProvider.get();
    // AppSettings fills processingConfig and PluginFactory fills adFactory; each injection calls
    // get again, so a second call overwrites every field.
    instance.processingConfig = configProviderProvider.get();
    instance.adFactory = adsManagerProvider.get();
  }
}
