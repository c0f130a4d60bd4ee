/*
 * Looks up the current Firebase instance-ID token on every call instead of caching it.
 */
package com.seltatia.notifications;

import com.google.firebase.iid.FirebaseInstanceId;

class TokenProvider {
  public TokenProvider() {
  }

  public String getToken() {
    return FirebaseInstanceId.getInstance().getToken();
  }
}
