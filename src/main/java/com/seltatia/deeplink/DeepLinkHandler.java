/*
 * Routes a deep-link URI for a signed-in user to the matching screen, opened on top of the home
 * screen, and reports whether the link was consumed. Only the hosts post and user are handled. Any
 * other host, a null URI or an unauthorized session returns false and leaves the activity running.
 */
package com.seltatia.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.seltatia.feed.ui.FeedSinglePostActivity;
import com.seltatia.login.LoginInteractor;
import com.seltatia.profile.jobs.RedirectProfileIntentService;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.util.StringUtils;

public class DeepLinkHandler {
    private LoginInteractor loginInteractor;

    public DeepLinkHandler(LoginInteractor loginInteractor) {
        this.loginInteractor = loginInteractor;
    }

    public boolean handle(Activity activity, Uri uri) {
        // Both checks gate every branch, so a null uri or a signed-out session falls through to
        // false without touching the activity.
        if (loginInteractor.isAuthorized() && uri != null) {
            if ("post".equals(uri.getHost())) {
                String id = uri.getQueryParameter("id");
                // Starting home and the target together builds a back stack, so leaving the post
                // lands on the home screen.
                activity.startActivities(new Intent[]{
                        HomeActivity.createIntent(activity),
                        FeedSinglePostActivity.newIntent(activity, id)});
                // The launching activity is finished so it does not stay beneath the new stack.
                activity.finish();
                return true;
            }
            if ("user".equals(uri.getHost())) {
                String userId = uri.getQueryParameter("id");
                // A non-empty id opens the profile directly; otherwise the username parameter is
                // tried.
                if (!StringUtils.isEmpty(userId)) {
                    activity.startActivities(new Intent[]{
                            HomeActivity.createIntent(activity),
                            UserProfileActivity.createIntent(activity, userId)});
                    activity.finish();
                    return true;
                } else {
                    String username = uri.getQueryParameter("username");
                    if(!StringUtils.isEmpty(username)){
                        // The username lookup is handed to a service, so this branch returns true
                        // without finishing the activity or starting screens itself. With neither
                        // id nor username the link counts as not handled.
                        RedirectProfileIntentService.start(activity, username);
                        return true;
                    }
                    return false;
                }
            }
        }
        return false;
    }
}
