/*
 * Supplies the profileStore field of a MyProfileActivity with a ProfileRepository taken from the
 * held provider, fetching it anew on each injectMembers call; create is a static shortcut that
 * returns the same injector the constructor would.
 */
package com.seltatia.profile.ui;

import com.seltatia.profile.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileActivityMembersInjector implements MembersInjector<MyProfileActivity> {
  private final Provider<ProfileRepository> profileComponentProvider;

  public MyProfileActivityMembersInjector(Provider<ProfileRepository> profileComponentProvider) {
    assert profileComponentProvider != null;
    this.profileComponentProvider = profileComponentProvider;
  }

  public static MembersInjector<MyProfileActivity> create(Provider<ProfileRepository> profileComponentProvider) {
    return new MyProfileActivityMembersInjector(profileComponentProvider);
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call runs get() again, so whether two activities end up sharing one repository depends
    // on the provider passed in.
    instance.profileStore = profileComponentProvider.get();
  }
}
