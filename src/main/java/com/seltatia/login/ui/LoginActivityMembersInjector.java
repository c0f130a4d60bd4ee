/*
 * Fills LoginActivity's loginService field from a LoginInteractor provider; the component builds
 * this injector through create and calls injectMembers from inject.
 */
package com.seltatia.login.ui;

import com.seltatia.login.LoginInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginInteractor> loginServiceProvider;

  public LoginActivityMembersInjector(Provider<LoginInteractor> loginServiceProvider) {  
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // A null activity fails with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginService = loginServiceProvider.get();
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginInteractor> loginServiceProvider) {  
    return new LoginActivityMembersInjector(loginServiceProvider);
  }
}
