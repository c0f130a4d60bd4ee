/*
 * Gives Dagger an AppLaunchPrompt built from the Application and the session tracker, with a new
 * instance on each request.
 */
package com.seltatia.prompts;

import android.app.Application;

import com.seltatia.analytics.SessionTracker;

import dagger.Module;
import dagger.Provides;

@Module
public class PromptModule {

    @Provides
    AppLaunchPrompt provideAppLaunchPrompt(Application application, SessionTracker analytics) {
        return new AppLaunchPrompt(application, analytics);
    }
}
