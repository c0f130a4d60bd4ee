/*
 * Stores the current user's profile in two layers: a BehaviorRelay holding the in-memory value and
 * private SharedPreferences that survive restarts. saveProfile writes both, getProfile reloads
 * from preferences only when memory is empty, and clear empties both so later reads return null
 * until the next save.
 */
package com.seltatia.profile;

import android.content.Context;
import android.content.SharedPreferences;

import com.jakewharton.rxrelay.BehaviorRelay;

public class ProfileStorage {
  /**
   * Its latest value is what getProfile returns; null means nothing is loaded in memory.
   */
  BehaviorRelay<UserProfile> cache = BehaviorRelay.create();
  private final SharedPreferences prefs;


  ProfileStorage(Context context) {
    // MODE_PRIVATE keeps the preferences file readable only by this app.
    this.prefs = context.getSharedPreferences("prisma_user_profile", Context.MODE_PRIVATE);
  }

  UserProfile getProfile() {
    restoreFromPrefs();
    return cache.getValue();
  }

  private void restoreFromPrefs() {
    // Restores only when nothing is held in memory and an id was saved. followed and follower
    // come back false, and externalUrl comes back null.
    if (cache.getValue() == null && prefs.contains("id")) {
      String id = prefs.getString("id", null);
      String username = prefs.getString("username", null);
      String photoUrl = prefs.getString("photo_url", null);
      int followersCount = prefs.getInt("followers_count", 0);
      int followingsCount = prefs.getInt("followings_count", 0);
      long postCount = prefs.getLong("post_count", 0);
      boolean banned = prefs.getBoolean("banned", false);
      boolean bannedPosts = prefs.getBoolean("banned_posts", false);
      UserProfile userProfile = new UserProfile(id, username, photoUrl, postCount, followersCount, followingsCount, false, false, banned, bannedPosts, null);

      cache.call(userProfile);
    }
  }

  void saveProfile(UserProfile userProfile) {
    // The relay is updated before the write so readers see the new value at once, while apply()
    // writes to disk in the background; followed, follower and externalUrl are not persisted.
    cache.call(userProfile);

    prefs.edit()
      .putString("id", userProfile.getId())
      .putString("username", userProfile.getUsername())
      .putString("photo_url", userProfile.getPhotoUrl())
      .putLong("post_count", userProfile.getPostCount())
      .putInt("followers_count", userProfile.getFollowersCount())
      .putInt("followings_count", userProfile.getFollowingsCount())
      .putBoolean("banned", userProfile.isBanned())
      .putBoolean("banned_posts", userProfile.isBannedPosts())
      .apply();
  }

  public void clear() {
    // Afterwards getProfile finds no id key and keeps returning null.
    cache.call(null);
    prefs.edit().clear().apply();
  }
}
