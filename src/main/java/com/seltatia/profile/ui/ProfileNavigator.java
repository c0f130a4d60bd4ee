/*
 * Sends a user id to one of two screens: when the repository reports it as the current user,
 * MyProfileActivity opens; any other id opens UserProfileActivity with that id.
 */
package com.seltatia.profile.ui;

import android.app.Activity;

import com.seltatia.profile.ProfileRepository;

public class ProfileNavigator {
  private final ProfileRepository profileComponent;

  public ProfileNavigator(ProfileRepository profileComponent) {
    this.profileComponent = profileComponent;
  }

  public void openProfile(Activity activity, String userId) {
    if (profileComponent.isCurrentUser(userId)) {
      MyProfileActivity.start(activity);
    } else {
      UserProfileActivity.start(activity, userId);
    }
  }

}
