/*
 * Collects Rx subscriptions in one CompositeSubscription so they can be cancelled together with
 * clear(). The callback variants forward onNext and onError to a ResultCallback and then call its
 * onCompleted once the stream ends either way, so onCompleted acts as a finally step.
 */
package com.seltatia.rx;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class SubscriptionManager {

  private final CompositeSubscription subscriptions = new CompositeSubscription();

  SubscriptionManager() {
  }

  public static SubscriptionManager create() {
    return new SubscriptionManager();
  }

  public <T> void subscribe(Observable<T> o, Action1<T> onNext) {
    subscriptions.add(o.subscribe(onNext));
  }

  public <T> void subscribeSingle(Single<T> single, final ResultCallback<T> callback) {
    subscriptions.add(single
      .doAfterTerminate(new Action0() {
        @Override
        public void call() {
          callback.onCompleted();
        }
      })
      .subscribe(new Subscriber<T>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
          callback.onError(throwable);
        }

        @Override
        public void onNext(T t) {
          callback.onNext(t);
        }
      }));
  }

  public <T> void subscribeWithCallback(Observable<T> o, final ResultCallback<T> callback) {
    subscriptions.add(o
      .doAfterTerminate(new Action0() {
        @Override
        public void call() {
          callback.onCompleted();
        }
      })
      .subscribe(new Subscriber<T>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
          callback.onError(throwable);
        }

        @Override
        public void onNext(T t) {
          callback.onNext(t);
        }
      }));
  }

  public void clear() {
    // Unsubscribes everything added so far but leaves the manager usable for new subscriptions.
    subscriptions.clear();
  }
}
