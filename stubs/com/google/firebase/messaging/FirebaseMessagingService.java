// Stand-in for Firebase Messaging's FirebaseMessagingService (not served on Maven Central at the version used): a plain service whose subclass handles each incoming message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /**
     * Called for each message delivered to the app.
     */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
