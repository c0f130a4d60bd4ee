/*
 * Base activity that gives subclasses three SubscriptionManager scopes. Each scope is created when
 * the activity enters a lifecycle stage and cleared when it leaves it: create/destroy, start/stop
 * and resume/pause. It reports start and stop to the application's activity tracker and offers a
 * Snackbar that opens a notification's intent.
 */
package com.seltatia.ui;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.notifications.NotificationData;
import com.seltatia.rx.SubscriptionManager;

public class BaseActivity extends AppCompatActivity {

    protected SubscriptionManager createSubscriptions;
    protected SubscriptionManager startSubscriptions;
    protected SubscriptionManager resumeSubscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before subscribing to createSubscriptions, because
        // the manager only exists from this point.
        createSubscriptions = SubscriptionManager.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new manager is made on every start, so each start/stop cycle gets its own set.
        startSubscriptions = SubscriptionManager.create();
        PrismaApplication.getActivityTracker(this).onActivityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeSubscriptions = SubscriptionManager.create();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumeSubscriptions.clear();
    }

    @Override
    protected void onStop() {
        // The tracker hears about the stop before super.onStop runs, and about the start after
        // super.onStart runs.
        PrismaApplication.getActivityTracker(this).onActivityStopped();
        startSubscriptions.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        createSubscriptions.clear();
    }

    protected void showNotification(View view, final NotificationData notification) {
        // The duration is 3000 milliseconds. Tapping the action starts the intent built by the
        // notification's createIntent, with this activity as the context.
        Snackbar.make(view, notification.getMessage(), 3000)
                .setAction(getString(R.string.notifications_show), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(notification.createIntent(BaseActivity.this));
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.white_1))
                .show();
    }
}
