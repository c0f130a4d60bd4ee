/*
 * Ends a session and returns the user to the starter screen. openStarterScreen reads the stored
 * credentials and starts a logout request in the background. It then clears the feed cache,
 * session and profile and launches StarterActivity in a fresh task. The request keeps its own
 * references to the id and token strings, so clearing the stores straight afterwards does not
 * affect it. Its outcome is only recorded as success or failure on a LogoutEvent.
 */
package com.seltatia.login;

import android.app.Application;
import android.content.Intent;

import com.seltatia.analytics.auth.LogoutEvent;
import com.seltatia.api2.LogoutApi;
import com.seltatia.auth.Credentials;
import com.seltatia.auth.SessionStore;
import com.seltatia.cache.FeedCache;
import com.seltatia.profile.ProfileStorage;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.ui.starter.StarterActivity;
import com.seltatia.util.Singleton;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LoginRouter
{

    private final Application application;
    private final SessionStore credentialsStore;
    private final ProfileStorage profileStorage;
    private final FeedCache feedCache;
    private LogoutApi logoutApi;

    public LoginRouter(Application application1, SessionStore sessionstore, ProfileStorage profilestorage, FeedCache feedcache, LogoutApi logoutapi)
    {
        application = application1;
        credentialsStore = sessionstore;
        profileStorage = profilestorage;
        feedCache = feedcache;
        logoutApi = logoutapi;
    }

    public void openStarterScreen()
    {
        // The credentials must be read before clearSession below, because the logout request needs
        // the id and token that clearing removes.
        Credentials credentials = credentialsStore.getSession();
        sendLogoutRequest(credentials.userId, credentials.accessToken);
        // Local clearing does not wait for the server, because the request runs on the io
        // scheduler, so the screen switch happens whether or not logout succeeds.
        feedCache.clear();
        credentialsStore.clearSession();
        profileStorage.clear();
        Intent intent = new Intent(application, StarterActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK removes existing activities. FLAG_ACTIVITY_NEW_TASK is required
        // to start an activity from an Application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    private void sendLogoutRequest(final String userId, final String accessToken)
    {
        final LogoutEvent event = new LogoutEvent();
        // The subscription is not kept, so the request cannot be cancelled and finishes even after
        // the starter screen is open.
        Observable.fromCallable(new Callable() {

            @Override
            public Object call()
                throws Exception
            {
                return performCall();
            }

            public Singleton performCall()
                throws Exception
            {
                logoutApi.logout(userId, accessToken).execute();
                return Singleton.getInstance();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new ErrorSubscriber() {

            @Override
            public void onNext(Object obj)
            {
                onSuccess((Singleton)obj);
            }

            @Override
            public void onError(Throwable throwable)
            {
                // The base handling runs first, then the failure is recorded on the event created
                // for this request.
                super.onError(throwable);
                event.trackFailure(throwable);
            }

            // This reports success whenever execute() returns without throwing, which includes
            // non-2xx HTTP statuses.
            public void onSuccess(Singleton singleton)
            {
                super.onNext(singleton);
                event.trackSuccess();
            }
        });
    }
}
