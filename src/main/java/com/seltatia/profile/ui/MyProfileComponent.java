/*
 * Declares a Dagger component whose single method injects a MyProfileActivity.
 */
package com.seltatia.profile.ui;

import dagger.Component;

@Component
public interface MyProfileComponent {
  void inject(MyProfileActivity myProfileActivity);
}
