// Stand-in for Firebase Crash Reporting's FirebaseCrash (not served on Maven Central): keeps the logged messages and reported throwables in memory.
package com.google.firebase.crash;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrash {

    private static final List<String> logs = new ArrayList<>();
    private static final List<Throwable> reports = new ArrayList<>();

    public static void log(String message) {
        synchronized (logs) {
            logs.add(message);
        }
    }

    public static void report(Throwable throwable) {
        synchronized (reports) {
            reports.add(throwable);
        }
    }

    /** The messages logged so far, oldest first. */
    public static List<String> getLogs() {
        synchronized (logs) {
            return Collections.unmodifiableList(new ArrayList<>(logs));
        }
    }

    /** The throwables reported so far, oldest first. */
    public static List<Throwable> getReports() {
        synchronized (reports) {
            return Collections.unmodifiableList(new ArrayList<>(reports));
        }
    }
}
