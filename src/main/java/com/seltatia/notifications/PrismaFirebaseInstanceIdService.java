package com.seltatia.notifications;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class PrismaFirebaseInstanceIdService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    // Only the refresh event is logged, never the token value.
    Log.d("InstanceIdService", "Refreshed token");

    sendRegistrationToServer(refreshedToken);
  }

  private void sendRegistrationToServer(String refreshedToken) {
  }
}
