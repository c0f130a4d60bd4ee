// Stand-in for Crashlytics Answers' Answers (not served on Maven Central): keeps the logged custom events in memory.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {

    private static Answers instance;

    private final List<CustomEvent> customEvents = new ArrayList<>();

    public static synchronized Answers getInstance() {
        if (instance == null) {
            instance = new Answers();
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
        synchronized (customEvents) {
            customEvents.add(event);
        }
    }

    /** The custom events logged so far, oldest first. */
    public List<CustomEvent> getLoggedCustomEvents() {
        synchronized (customEvents) {
            return Collections.unmodifiableList(new ArrayList<>(customEvents));
        }
    }
}
