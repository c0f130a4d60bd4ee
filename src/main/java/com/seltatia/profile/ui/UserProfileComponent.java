/*
 * Declares a Dagger component whose single method injects a UserProfileActivity.
 */
package com.seltatia.profile.ui;

import dagger.Component;

@Component
public interface UserProfileComponent {
  void inject(UserProfileActivity userProfileActivity);
}
