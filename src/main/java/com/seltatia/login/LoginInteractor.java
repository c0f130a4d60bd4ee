/*
 * Runs the login flow by sending an Account Kit code or a Facebook token to AuthApi. When the
 * response has a body, the token and user id go into SessionManager and the mapped profile goes
 * into ProfileRepository. Both login methods return Observables built with fromCallable, so no
 * request is sent until something subscribes. The call then runs on the subscribing thread unless
 * the subscriber adds a scheduler. isAuthorized reads those same two stores afterwards.
 */
package com.seltatia.login;

import com.seltatia.api2.AuthApi;
import com.seltatia.api2.AuthResponse;
import com.seltatia.api2.TokenRequest;
import com.seltatia.api2.VerifyCodeRequest;
import com.seltatia.auth.SessionManager;
import com.seltatia.profile.ProfileRepository;
import com.seltatia.profile.UserProfile;
import com.seltatia.profile.UserProfileMapper;
import com.seltatia.util.Singleton;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.Observable;

public class LoginInteractor
{

    private final SessionManager sessionStore;
    private final AuthApi authApi;
    private final ProfileRepository profileStore;

    public LoginInteractor(SessionManager sessionmanager, AuthApi authapi, ProfileRepository profilerepository)
    {
        sessionStore = sessionmanager;
        authApi = authapi;
        profileStore = profilerepository;
    }

    /**
     * Both checks must pass, so a logged-in session with no stored username gives false; the
     * profile store is consulted only when a session exists.
     */
    public boolean isAuthorized()
    {
        if (!hasSession())
        {
            return false;
        } else
        {
            return hasProfile();
        }
    }

    public boolean hasSession()
    {
        return sessionStore.isLoggedIn();
    }

    public boolean hasProfile()
    {
        return profileStore.hasUsername();
    }

    public Observable loginWithAccountKitCode(final String code)
    {
        // The request is deferred until subscription, and execute() is synchronous, so it blocks
        // the subscribing thread. A successful call emits one Singleton, while any exception
        // becomes onError.
        return Observable.fromCallable(new Callable() {

            @Override
            public Object call()
                throws Exception
            {
                return performCall();
            }

            public Singleton performCall()
                throws Exception
            {
                performAccountKitLogin(code);
                return Singleton.getInstance();
            }
        });
    }

    public Observable<Singleton> loginWithFacebookToken(final String token)
    {
        return Observable.fromCallable(new Callable() {

            @Override
            public Object call()
                throws Exception
            {
                return performCall();
            }

            public Singleton performCall()
                throws Exception
            {
                performFacebookLogin(token);
                return Singleton.getInstance();
            }
        });
    }

    private void performAccountKitLogin(String s)
        throws IOException
    {
        // An IOException from the call reaches the subscriber's onError, and nothing is saved.
        AuthResponse authresponse = authApi.loginAccountKit(new VerifyCodeRequest(s)).execute().body();
        // Retrofit gives a null body for non-2xx responses, so a rejected login errors the
        // Observable here instead of emitting success.
        if (authresponse == null)
        {
            throw new IOException("Login request was not successful");
        }
        saveSession(authresponse);
    }

    private void performFacebookLogin(String s)
        throws IOException
    {
        AuthResponse authresponse = authApi.loginFacebook(new TokenRequest(s)).execute().body();
        if (authresponse == null)
        {
            throw new IOException("Login request was not successful");
        }
        saveSession(authresponse);
    }

    private void saveSession(AuthResponse authresponse)
    {
        // The session is written before the profile. If mapping or setProfile throws, the token
        // stays stored without a new profile, and isAuthorized then depends on whatever username
        // was stored before.
        sessionStore.login(authresponse.token, authresponse.user.id);
        UserProfile userprofile = UserProfileMapper.toUserProfile(authresponse.user);
        profileStore.setProfile(userprofile);
    }
}
