/*
 * Keeps the app's subscription state in step with the IAP server and Play Billing. Status is read
 * from the in-memory SubscriptionCache or, when forced, fetched from the server and written back
 * to the cache. Purchase flows started through BillingManager send their token to the server, then
 * force a fetch so the cache reflects the new state. Blocking calls are wrapped in
 * Observable.fromCallable, so the work runs on whichever scheduler the subscriber picks, and
 * results for the UI come back through ReplaySubjects or Action0 callbacks.
 */
package com.seltatia.subscription;

import android.app.Activity;
import android.util.Pair;

import com.android.billingclient.api.Purchase;
import com.seltatia.api2.IapApi;
import com.seltatia.api2.IapStatusResponse;
import com.seltatia.rx.ResultCallback;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import logging.core.ErrorLogger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.ReplaySubject;

public class SubscriptionRepository {

    private final SubscriptionCache cache;
    private final IapApi client;
    private final BillingManager billingManager;

    public SubscriptionRepository(SubscriptionCache cache, IapApi client, BillingManager billingManager) {
        this.cache = cache;
        this.client = client;
        this.billingManager = billingManager;
    }

    /**
     * Defers fetchStatus until subscription; an IOException from it reaches subscribers as
     * onError.
     */
    public Observable<SubscriptionStatus> getStatus(final boolean force) {
        return Observable
                .fromCallable(new Callable<SubscriptionStatus>() {
                    @Override
                    public SubscriptionStatus call() throws Exception {
                        return fetchStatus(force);
                    }
                });
    }

    public SubscriptionStatus fetchStatus(boolean force) throws IOException {
        SubscriptionStatus status = cache.getStatus();
        // The cache starts as not purchased, so without force the cached value is returned and no
        // request is sent; for example, getStatus(false) on a fresh cache emits NOTPURCHASED.
        if (status == null || force) {
            // This is a blocking network call, so it must run off the main thread, as
            // subscribeStatus arranges with Schedulers.io().
            IapStatusResponse response = client.getIapStatus().execute().body();
            status = SubscriptionMapper.toStatus(response);
            cache.setStatus(status);
        }
        return status;
    }


    public Observable<Singleton> handlePurchases(final List<Purchase> purchases, final ReplaySubject<PurchaseResult> subject) {
        return Observable
                .fromCallable(new Callable<Singleton>() {
                    @Override
                    public Singleton call() throws Exception {
                        // Order matters: the token is sent, the status is refetched into the
                        // cache, and only then is SUCCESS emitted, so a listener reading the cache
                        // sees the new state. A failure in either step ends the callable with an
                        // error before SUCCESS is emitted.
                        recordPurchases(purchases);
                        fetchStatus(true);
                        subject.onNext(PurchaseResult.SUCCESS);
                        return Singleton.getInstance();
                    }
                });
    }

    public void subscribeStatus(SubscriptionManager manager, final Action0 onPurchased, final Action0 onNotPurchased) {
        Observable<SubscriptionStatus> fetchStatus = getStatus(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        manager.subscribeWithCallback(fetchStatus, new ResultCallback<SubscriptionStatus>() {
            @Override
            public void onNext(SubscriptionStatus status) {
                ErrorLogger.debug("status: %s", status.toString());
                // Each of the two states has a case, so exactly one callback runs for each emitted
                // status.
                switch (status.getState()) {
                    case PURCHASED:
                        onPurchased.call();
                        break;
                    case NOTPURCHASED:
                        onNotPurchased.call();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A fetch failure is only logged, and neither callback runs.
                ErrorLogger.error(e);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public void syncStatus(Action0 onPurchased, Action0 onNotPurchased) {
        // Reads only the cache and sends no request, so it reflects the last fetch or the initial
        // not-purchased state.
        SubscriptionStatus status = cache.getStatus();
        ErrorLogger.debug("sync status: %s", status.toString());
        if (status.getState().equals(SubscriptionStatus.SubscriptionState.NOTPURCHASED)){
            onNotPurchased.call();
        } else if (status.getState().equals(SubscriptionStatus.SubscriptionState.PURCHASED)){
            onPurchased.call();
        }
    }

    public Observable<Singleton> acknowledgePurchase(final Purchase purchase) {
        return Observable
                .fromCallable(new Callable<Singleton>() {
                    @Override
                    public Singleton call() throws Exception {
                        // Uses the same token-then-refetch order as handlePurchases, for a single
                        // purchase. Errors are logged as warnings and still passed on to the
                        // subscriber.
                        recordPurchase(purchase);
                        fetchStatus(true);
                        return Singleton.getInstance();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorLogger.warn(throwable);
                    }
                });
    }


    public void recordPurchases(List<Purchase> purchases) throws IOException {
        // Only the first purchase's token is sent; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        Purchase purchase = firstPurchase(purchases);
        IapStatusResponse response = client.sendIapToken(purchase.getPurchaseToken()).execute().body();
        ErrorLogger.debug(response.status);
    }

    public void recordPurchase(Purchase purchase) throws IOException {
        IapStatusResponse response = client.sendIapToken(purchase.getPurchaseToken()).execute().body();
        ErrorLogger.debug(response.status);
    }

    public void refreshRemote() throws IOException {
        // Sends the request and waits for it without reading the response.
        client.cancelIap().execute();
    }

    public Observable<Singleton> refreshRemoteAsync() {
        return Observable
                .fromCallable(new Callable<Singleton>() {
                    @Override
                    public Singleton call() throws Exception {
                        return refresh();
                    }
                });
    }

    private Singleton refresh() {
        try {
            refreshRemote();
        } catch (IOException e) {
            // The IOException is logged and swallowed, so refreshRemoteAsync emits the Singleton
            // even when the request fails; other exceptions still propagate.
            ErrorLogger.error(e);
        }
        return Singleton.getInstance();
    }

    private Purchase firstPurchase(List<Purchase> purchases) {
        return purchases.get(0);
    }

    public enum PurchaseResult {
        SUCCESS, USER_CANCELED, ERROR;

        @Override
        public String toString() {
            switch (this) {
                case SUCCESS:
                    return "purchased";
                case USER_CANCELED:
                    return "canceled";
                case ERROR:
                    return "failed";
            }
            // This line is never reached for the three constants, but Java requires a return after
            // a switch that has no default.
            return "failed";
        }
    }

    public Observable<PurchaseResult> startPurchase(Activity activity, BillingManager.SubscriptionPlan plan) {
        // Callers subscribe on another thread: a result that comes first is kept for them.
        final ReplaySubject<PurchaseResult> subject = ReplaySubject.create();
        // The result pair is (response code, purchases). BillingManager forwards every later
        // purchase update, so this mapping can run more than once.
        billingManager.purchase(activity, plan).subscribe(new Action1<Pair<Integer, List<Purchase>>>() {
            @Override
            public void call(Pair<Integer, List<Purchase>> result) {
                switch (result.first) {
                    case 0: // OK
                        // Recording and refetching block, so they run on the io scheduler, and
                        // SUCCESS is emitted into the subject from inside handlePurchases.
                        handlePurchases(result.second, subject)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe();
                        break;
                    case 1: // user canceled
                        subject.onNext(PurchaseResult.USER_CANCELED);
                        break;
                    default:
                        // Any other code, for example 7, is reported as ERROR.
                        subject.onNext(PurchaseResult.ERROR);
                        break;
                }
            }
        });

        return subject;
    }
}
