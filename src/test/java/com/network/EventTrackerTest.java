package com.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void emitsTheStateNowAndOnEachConnectivityChangeWhileSubscribed() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        final List<Boolean> states = new ArrayList<>();

        Subscription subscription = new EventTracker(app).observe().subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean connected) {
                states.add(connected);
            }
        });
        shadowOf(manager).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        subscription.unsubscribe();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(true, false, true), states);
    }

    @Test
    public void twoSubscribersOfOneObservableLeaveOneAtATime() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Boolean> states = new ArrayList<>();
        rx.Observable<Boolean> connectivity = new EventTracker(app).observe();

        Subscription first = connectivity.subscribe();
        Subscription second = connectivity.subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean connected) {
                states.add(connected);
            }
        });
        first.unsubscribe();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        second.unsubscribe();

        assertEquals(Arrays.asList(true, true), states);
    }
}
