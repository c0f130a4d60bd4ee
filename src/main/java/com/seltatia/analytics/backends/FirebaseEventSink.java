/*
 * Logs each EventBuilder to Firebase Analytics under the builder's name, with params mapped by
 * FirebaseBundleMapper.
 */
package com.seltatia.analytics.backends;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltatia.analytics.builder.EventBuilder;

public class FirebaseEventSink implements EventSink {

    private final FirebaseAnalytics analytics;

    public FirebaseEventSink(Context context) {
        // The FirebaseApp is initialized from the Context before FirebaseAnalytics.getInstance is
        // called, so that the instance is obtained only after setup.
        FirebaseApp.initializeApp(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void log(EventBuilder builder) {
        analytics.logEvent(builder.getName(), FirebaseBundleMapper.toBundle(builder));
    }

}
