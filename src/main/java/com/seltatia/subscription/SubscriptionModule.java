/*
 * Dagger module that supplies the subscription cache, repository and billing manager. The cache is
 * taken from FeedCache under the key "subscription_cache", with a Func0 that builds a new empty
 * cache when called. The repository and billing manager are new instances on each call, and the
 * repository is wired to the cache, IAP client and billing manager it is given.
 */
package com.seltatia.subscription;

import android.app.Application;

import com.seltatia.api2.IapApi;
import com.seltatia.cache.FeedCache;

import dagger.Module;
import dagger.Provides;

import rx.functions.Func0;

@Module
public class SubscriptionModule {

    @Provides
    public SubscriptionCache provideSubscriptionCache(FeedCache cache) {
        return cache.getOrCreate("subscription_cache", new Func0<SubscriptionCache>() {
            @Override
            public SubscriptionCache call() {
                return createCache();
            }

            public SubscriptionCache createCache() {
                return new SubscriptionCache();
            }
        });
    }

    @Provides
    public SubscriptionRepository provideSubscriptionRepository(SubscriptionCache cache, IapApi client, BillingManager billingManager) {
        return new SubscriptionRepository(cache, client, billingManager);
    }

    @Provides
    public BillingManager provideBillingManager(Application application) {
        return new BillingManager(application);
    }
}
