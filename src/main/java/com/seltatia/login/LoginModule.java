/*
 * Dagger module for the login screen that supplies LoginNavigator, LoginInteractor and
 * LoginRouter. None of the methods has a scope, so each request builds a new object. Requesting a
 * navigator first pulls an interactor, and the router gets the stores and cache it wipes on logout
 * along with LogoutApi.
 */
package com.seltatia.login;

import android.app.Application;

import com.seltatia.api2.AuthApi;
import com.seltatia.api2.LogoutApi;
import com.seltatia.auth.SessionManager;
import com.seltatia.auth.SessionStore;
import com.seltatia.cache.FeedCache;
import com.seltatia.login.ui.LoginNavigator;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.ProfileStorage;

import dagger.Provides;

@dagger.Module
public class LoginModule
{

    public LoginModule()
    {
    }

    @Provides
    LoginNavigator providePresenter(LoginInteractor logininteractor)
    {
        return new LoginNavigator(logininteractor);
    }

    @Provides
    LoginInteractor provideInteractor(SessionManager sessionmanager, AuthApi authapi, ProfileRepository profilerepository)
    {
        return new LoginInteractor(sessionmanager, authapi, profilerepository);
    }

    @Provides
    LoginRouter provideRouter(Application application, SessionStore sessionstore, ProfileStorage profilestorage, FeedCache feedcache, LogoutApi logoutapi)
    {
        return new LoginRouter(application, sessionstore, profilestorage, feedcache, logoutapi);
    }
}
