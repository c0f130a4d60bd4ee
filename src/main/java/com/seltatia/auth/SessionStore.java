/*
 * Keeps the session's access token and user id in the private "prisma_auth" SharedPreferences file
 * and caches the Credentials in memory, so preferences are read only while nothing is cached.
 * saveSession sets the cache at once and writes in the background via apply(); clearSession
 * empties the cache and the whole file.
 */
package com.seltatia.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltatia.util.StringUtils;

public class SessionStore {

  private final SharedPreferences prefs;
  private Credentials cachedSession;

  public SessionStore(Context context) {
    this.prefs = context.getSharedPreferences("prisma_auth", Context.MODE_PRIVATE);
  }

  public Credentials getSession() {
    if (cachedSession == null) {
      String accessToken = readPref("access_token");
      String userId = readPref("user_id");

      // Both keys are needed; if either is missing, null is returned uncached and the next call
      // reads preferences again.
      if (accessToken != null && userId != null) {
        cachedSession = new Credentials(accessToken, userId);
      }
    }

    return cachedSession;
  }

  public void saveSession(Credentials credentials) {
    cachedSession = credentials;

    prefs
      .edit()
      .putString("access_token", credentials.accessToken)
      .putString("user_id", credentials.userId)
      .apply();
  }

  private String readPref(String key) {
    String result = null;
    // An absent key gives null, but a present key whose value StringUtils.isEmpty flags throws
    // NullPointerException.
    if (prefs.contains(key)) {
      result = prefs.getString(key, null);

      requireValue(result, key);
    }
    return result;
  }

  private void requireValue(String value, String key) {
    if (StringUtils.isEmpty(value)) {
      throw new NullPointerException(key + " cannot be null");
    }
  }

  public void clearSession() {
    cachedSession = null;
    prefs.edit().clear().apply();
  }
}
