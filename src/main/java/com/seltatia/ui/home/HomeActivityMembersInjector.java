/*
 * Copies three dependencies from their Providers into HomeActivity's package-private @Inject
 * fields. HomeComponentImpl creates it through create and calls injectMembers from its inject
 * method.
 */
package com.seltatia.ui.home;

import com.seltatia.login.LoginInteractor;
import com.seltatia.notifications.NotificationSubject;
import com.seltatia.profile.ProfileStatsLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ProfileStatsLoader> profileSourceProvider;
  private final Provider<LoginInteractor> loginManagerProvider;
  private final Provider<NotificationSubject> notificationsSourceProvider;

  public HomeActivityMembersInjector(
          Provider<ProfileStatsLoader> profileSourceProvider, 
          Provider<LoginInteractor> loginManagerProvider, 
          Provider<NotificationSubject> notificationsSourceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert loginManagerProvider != null;
    this.loginManagerProvider = loginManagerProvider;
    assert notificationsSourceProvider != null;
    this.notificationsSourceProvider = notificationsSourceProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two activities share one instance depends on
    // each provider.
    instance.profileSource = profileSourceProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.notificationsSource = notificationsSourceProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      Provider<ProfileStatsLoader> profileSourceProvider, 
      Provider<LoginInteractor> loginManagerProvider, 
      Provider<NotificationSubject> notificationsSourceProvider) {  
    return new HomeActivityMembersInjector(profileSourceProvider, loginManagerProvider, notificationsSourceProvider);
  }
}
