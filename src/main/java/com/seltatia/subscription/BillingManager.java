/*
 * Wraps the Play Billing client for two subscription products, month and year, whose product ids
 * come from string resources. connect starts the billing connection and reports the setup code.
 * whenConnected runs a step after that report and hands it a ReplaySubject, and purchase,
 * loadSkuDetails and observeSubscriptionPurchase are each built on it. Purchase updates from the
 * client flow through purchaseSubject, which purchase relays into its own result stream. The
 * connected flag is shared by connect and the connection callbacks, and it decides whether a new
 * client is built.
 */
package com.seltatia.subscription;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ngha.saman.R;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;

public class BillingManager {
    private final Application application;
    private List<String> skus;
    /**
     * Filled in the constructor, so MONTH maps to the month product id and YEAR to the year one.
     */
    private Map<SubscriptionPlan, String> skuNames;
    private PurchasesUpdatedListener purchaseListener;
    private BillingClient billingClient;
    private PublishSubject<Pair<Integer, List<Purchase>>> purchaseSubject;
    /**
     * Set true only when setup returns code 0 and set false again on disconnect; while it is true,
     * connect builds no new client.
     */
    private boolean connected = false;

    public enum SubscriptionPlan {
        MONTH, YEAR;

        public String toString() {
            // Lowercases the constant name, so MONTH prints as "month" and YEAR as "year".
            return super.toString().toLowerCase();
        }
    }

    public BillingManager(Application application) {
        this.application = application;
        this.skuNames = new EnumMap<>(SubscriptionPlan.class);
        this.skuNames.put(SubscriptionPlan.MONTH, application.getString(R.string.highres_month_sub));
        this.skuNames.put(SubscriptionPlan.YEAR, application.getString(R.string.highres_year_sub));
        this.skus = new ArrayList();
        // EnumMap iterates in declaration order, so skus is always [month id, year id].
        for (Map.Entry<SubscriptionPlan, String> pair : skuNames.entrySet()){
            skus.add(pair.getValue());
        }
    }

    public Observable<Integer> connect() {
        if (!connected) {
            // A fresh subject is made for each connection attempt; purchaseUpdates returns null
            // until connect has run once.
            purchaseSubject = PublishSubject.create();
            purchaseListener = new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                    purchaseSubject.onNext(new Pair(responseCode, purchases));
                }
            };

            final PublishSubject<Integer> subject = PublishSubject.create();
            billingClient = BillingClient.newBuilder(application).setListener(purchaseListener).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {
                    // 0 is the OK response code
                    if (billingResponseCode == 0) {
                        connected = true;
                    }
                    // The setup code is emitted whether or not it is 0, so whenConnected runs its
                    // step even after a failed setup.
                    subject.onNext(billingResponseCode);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    connected = false;
                    // Errors the connection subject; whenConnected swallows this error, so its
                    // stream then emits nothing.
                    subject.onError(new Throwable());
                }
            });

            return subject;
        } else {
            // Already connected: report code 0 at once without touching the existing client.
            return Observable.just(0);
        }
    }

    public Observable<Pair<Integer, List<Purchase>>> purchaseUpdates() {
        return purchaseSubject;
    }

    public Observable<Pair<Integer, List<Purchase>>> purchase(final Activity activity, final SubscriptionPlan plan) {
        return whenConnected(new Action1<ReplaySubject<Pair<Integer, List<Purchase>>>>() {
            @Override
            public void call(final ReplaySubject<Pair<Integer, List<Purchase>>> subject) {
                String skuName = skuNames.get(plan);
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSku(skuName).setType("subs");

                // Subscribed before the flow launches because a PublishSubject does not replay, so
                // an update arriving first would otherwise be lost. Every later update, with its
                // response code, is forwarded to the caller's subject.
                purchaseUpdates().subscribe(new Action1<Pair<Integer, List<Purchase>>>() {
                    @Override
                    public void call(Pair<Integer, List<Purchase>> pair) {
                        subject.onNext(pair);
                    }
                });

                billingClient.launchBillingFlow(activity, builder.build());
            }
        });
    }

    public <T> Observable<T> whenConnected(final Action1<ReplaySubject<T>> action) {
        // Callers subscribe on another thread: a result that comes first is kept for them.
        final ReplaySubject<T> subject = ReplaySubject.create();
        connect().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer resp) {
                // Called for every code that connect emits, including non-zero setup codes.
                action.call(subject);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // connection errors are ignored
            }
        });
        return subject;
    }

    public Observable<List<SkuDetails>> loadSkuDetails() {
        return whenConnected(new Action1<ReplaySubject<List<SkuDetails>>>() {
            @Override
            public void call(final ReplaySubject<List<SkuDetails>> subject) {
                SkuDetailsParams.Builder p = SkuDetailsParams.newBuilder();
                p.setType("subs");
                p.setSkusList(skus);
                billingClient.querySkuDetailsAsync(p.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        if (responseCode == 0) {
                            subject.onNext(skuDetailsList);
                        } else {
                            // A non-zero code becomes an error whose message is the code; for
                            // example, code 3 gives the message "3".
                            subject.onError(new Throwable("" + responseCode));
                        }
                    }
                });
            }
        });
    }

    private boolean isSubscriptionSku(Purchase purchase, Context context) {
        // Matches the sku against both product ids, ignoring case, and reads them through the
        // given context.
        return purchase.getSku().equalsIgnoreCase(context.getString(R.string.highres_month_sub))
                || purchase.getSku().equalsIgnoreCase(context.getString(R.string.highres_year_sub));
    }

    public List<Purchase> filterSubscriptions(List<Purchase> purchases, Context context) {
        List<Purchase> results;
        // Null or empty input gives a new empty list; the result is always a new list holding only
        // the subscription purchases.
        if (purchases == null || purchases.size() == 0) {
            results = new ArrayList();
        } else {
            results = new ArrayList();
            for (Purchase sku : purchases) {
                if (isSubscriptionSku(sku, context))
                    results.add(sku);
            }
        }
        return results;
    }

    public Observable<Purchase.PurchasesResult> observeSubscriptionPurchase() {
        return whenConnected(new Action1<ReplaySubject<Purchase.PurchasesResult>>() {
            @Override
            public void call(ReplaySubject<Purchase.PurchasesResult> subject) {
                // queryPurchases answers synchronously, so one result is emitted for each
                // connection report.
                subject.onNext(querySubscriptionPurchase());
            }
        });
    }

    private Purchase.PurchasesResult querySubscriptionPurchase() {
        return billingClient.queryPurchases("subs");
    }
}
