/*
 * Reacts to Firebase instance-ID token refreshes by building a bootstrap component and starting an
 * asynchronous upload of the current token to the server.
 */
package com.seltatia.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.seltatia.PrismaApplication;
import com.seltatia.services.bootstrap.DaggerBootstrapComponent;

public class PrismaFirebaseInstanceIdService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    Log.d("InstanceIdService", "Refreshed token");

    // A new component is built on every refresh. The upload runs on the IO scheduler, so this call
    // returns before the upload finishes.
    sendRegistrationToServer(refreshedToken);
  }

  private void sendRegistrationToServer(String refreshedToken) {
    // The uploader reads the current token itself, as in the bootstrap.
    DaggerBootstrapComponent.builder()
        .appComponent(PrismaApplication.getAppComponent(this))
        .build()
        .tokenUploader()
        .uploadTokenAsync();
  }
}
