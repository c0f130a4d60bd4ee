// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (not served on Maven Central at the version used): a plain service told when the instance token changes.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    /**
     * Called when a new token has been issued; read it with FirebaseInstanceId.getInstance().getToken().
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
