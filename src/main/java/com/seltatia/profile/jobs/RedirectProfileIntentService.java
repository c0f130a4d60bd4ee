/*
 * Resolves a username to a profile on a background thread and opens that profile on top of the
 * home screen. On any failure it opens the home screen alone.
 */
package com.seltatia.profile.jobs;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.seltatia.PrismaApplication;
import com.seltatia.profile.ProfileApi;
import com.seltatia.profile.UserProfile;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.ui.home.HomeActivity;

import javax.inject.Inject;

public class RedirectProfileIntentService extends IntentService {
    @Inject ProfileApi profileRepository;

    /**
     * The username travels in the "username" extra that onHandleIntent reads.
     */
    public static void start(Context context, String username) {
        Intent intent = new Intent(context, RedirectProfileIntentService.class);
        intent.putExtra("username", username);
        context.startService(intent);
    }

    public RedirectProfileIntentService() {
        super("redirect_profile_intent_service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection happens once per service creation, before any intent is handled.
        DaggerRedirectProfileComponent.builder().appComponent(PrismaApplication.getAppComponent(getApplicationContext())).build().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String username = intent.getStringExtra("username");
        try {
            // Runs on the IntentService worker thread, so this synchronous lookup does not block
            // the UI.
            UserProfile userProfile = profileRepository.fetchProfileByName(username);

            // Home comes first in the array, so that leaving the profile returns to home.
            startActivities(new Intent[]{HomeActivity.createIntent(this), UserProfileActivity.createIntent(this, userProfile.getId())});
        } catch (Throwable throwable) {
            // Any Throwable ends up here, for example a NullPointerException if no profile is
            // returned, and then only home is opened.
            startActivities(new Intent[]{HomeActivity.createIntent(this)});
            timber.log.Timber.e(throwable, "failed_to_redirect_by_username");
        }
    }
}
