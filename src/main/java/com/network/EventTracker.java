/*
 * Publishes the device's connectivity state as an RxJava observable. A behavior relay holds the
 * latest state and replays it to each new subscriber. The relay is seeded when observe is called
 * and updated by a connectivity broadcast receiver. A shared subscriber count registers the
 * receiver on the first subscription and unregisters it when the last subscriber leaves.
 */
package com.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Observable;
import rx.functions.Action0;

public class EventTracker {

  private final Context context;
  private final ConnectivityManager connectivityManager;

  public EventTracker(Context context) {
    this.context = context;
    this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public Observable<Boolean> observe() {
    final com.jakewharton.rxrelay.BehaviorRelay<Boolean> subject = com.jakewharton.rxrelay.BehaviorRelay.create();

    final BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        subject.call(isConnected());
      }
    };

    // Seeding here gives a subscriber a value even before any broadcast arrives.
    subject.call(isConnected());

    // A one-element array serves as a mutable counter captured by both callbacks, and as their
    // shared lock.
    final int[] subscribers = new int[1];

    // the receiver is only registered while someone is subscribed
    return subject.asObservable()
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            synchronized (subscribers) {
              // Only the change from zero to one registers, so several subscribers share one
              // receiver; for example, the second subscriber sees a count of 1 and skips
              // registering.
              if (subscribers[0]++ == 0) {
                context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
              }
            }
          }
        })
        .doOnUnsubscribe(new Action0() {
          @Override public void call() {
            synchronized (subscribers) {
              if (--subscribers[0] == 0) {
                context.unregisterReceiver(receiver);
              }
            }
          }
        });
  }

  public boolean isConnected() {
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
  }
}
