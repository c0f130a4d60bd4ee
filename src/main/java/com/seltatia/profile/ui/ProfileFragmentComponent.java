/*
 * Declares a Dagger component whose single method injects a ProfileFragment.
 */
package com.seltatia.profile.ui;

import dagger.Component;

@Component
public interface ProfileFragmentComponent {
  void inject(ProfileFragment profileFragment);
}
