/*
 * Declares the Dagger component for the new-post screen, with six modules plus AppComponent as a
 * dependency that its builder requires. Its only operation injects FeedNewPostActivity.
 */
package com.seltatia.feed.newpost;

import com.seltatia.AppComponent;
import com.seltatia.api2.ApiModule2;
import com.seltatia.auth.SessionManagerModule;
import com.seltatia.location.LocationModule;
import com.seltatia.login.LoginModule;
import com.seltatia.profile.ProfileModule;

import dagger.Component;

@Component(modules = {ApiModule2.class, LocationModule.class, FeedNewPostModule.class, ProfileModule.class, SessionManagerModule.class, LoginModule.class}, dependencies = AppComponent.class)
public interface FeedNewPostComponent {
    void injectMembers(FeedNewPostActivity activity);
}
