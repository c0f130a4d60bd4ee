/*
 * Decides, at most once per analytics session, whether to show a launch prompt. It asks its
 * conditions in order and records in private preferences the session in which one succeeded.
 * setConditions must be called before show() in a new session. The first condition whose
 * shouldShow returns true wins and ends the loop.
 */
package com.seltatia.prompts;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.seltatia.analytics.SessionTracker;

public class AppLaunchPrompt {
  private final SessionTracker sessionTracker;
  private final SharedPreferences prefs;
  private PromptCondition[] conditions;

  public AppLaunchPrompt(Application application, SessionTracker sessionTracker) {
    this.sessionTracker = sessionTracker;
    prefs = application.getSharedPreferences("app_launch_notificator", Context.MODE_PRIVATE);
  }

  public void setConditions(PromptCondition... conditions) {
    this.conditions = conditions;
  }

  public boolean show() {
    boolean shown = false;
    if (isNewSession()) {
      for (PromptCondition condition : conditions) {
        // This is an assignment, not a comparison. For example, with stored "A", current "B" and
        // the second condition true, "B" is saved and later calls in "B" return false.
        if (shown = condition.shouldShow()) {
          saveSessionId();
          break;
        }
      }
    }
    return shown;
  }

  private void saveSessionId() {
    prefs.edit().putString("last_shown_session_id", getCurrentSessionId()).apply();
  }

  private boolean isNewSession() {
    return !getLastShownSessionId().equals(getCurrentSessionId());
  }

  private String getLastShownSessionId() {
    return prefs.getString("last_shown_session_id", "");
  }

  private String getCurrentSessionId() {
    return sessionTracker.getSessionId();
  }
}
