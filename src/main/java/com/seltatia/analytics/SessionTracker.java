/*
 * Keeps a session id in private shared preferences and replaces it with a random UUID once more
 * than sessionTimeout has passed since the stored session start.
 */
package com.seltatia.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SessionTracker {
    public static final Long sessionTimeout = TimeUnit.MINUTES.toMillis(5);

    private final SharedPreferences preferences;

    SessionTracker(Context context) {
        preferences = context.getSharedPreferences("session_tracker", Context.MODE_PRIVATE);
    }

    // Starts a new session once the timeout since the last session start has passed
    public void refreshSession() {
        // The timeout counts from the session start, not from the last call. Example: with
        // 1,000,000 ms stored and now at 1,300,001 ms, the gap is 300,001, which is more than
        // 300,000, so a new id is made. With nothing stored the timestamp reads as 0, so the first
        // call always starts a session.
        if (now() - getSessionTimestamp() > sessionTimeout) {
            UUID sessionId = UUID.randomUUID();

            preferences.edit()
                    .putString("SESSION_ID", sessionId.toString())
                    .putLong("SESSION_TIMESTAMP", now())
                    .apply();
        }
    }

    public String getSessionId() {
        return preferences.getString("SESSION_ID", "");
    }

    private Long getSessionTimestamp() {
        return preferences.getLong("SESSION_TIMESTAMP", 0);
    }

    private long now() {
        return System.currentTimeMillis();
    }
}
