package com.seltatia;

import com.jakewharton.rxrelay.PublishRelay;

import rx.Observable;

/**
 * Counts the started activities: the app is in the foreground while one is started. observe()
 * emits the new state each time the app comes to or leaves the foreground.
 */
public class NotificationSettings {
    private final PublishRelay<Boolean> foregroundChanges = PublishRelay.create();
    private int startedActivities;

    public void onActivityStarted() {
        startedActivities++;
        if (startedActivities == 1) {
            foregroundChanges.call(true);
        }
    }

    public void onActivityStopped() {
        startedActivities--;
        if (startedActivities == 0) {
            foregroundChanges.call(false);
        }
    }

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }

    public Observable<Boolean> observe() {
        return foregroundChanges.asObservable();
    }
}
