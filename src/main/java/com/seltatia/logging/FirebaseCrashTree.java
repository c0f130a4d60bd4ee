/*
 * Copies every Timber message into the Firebase crash log. A throwable becomes a full report at
 * priority 6, and is dropped at any priority other than 5 or 6.
 */
package com.seltatia.logging;

import com.google.firebase.crash.FirebaseCrash;

public class FirebaseCrashTree extends timber.log.Timber.Tree {
  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    FirebaseCrash.log(message);
    if (t != null) {
      if (priority == 6) {
        FirebaseCrash.report(t);
      } else if (priority == 5) {
        // At priority 5 only a "Name:message" line is logged, for example "IOException:timeout".
        String reportMessage = t.getClass().getSimpleName() + ":" + t.getMessage();
        FirebaseCrash.log(reportMessage);
      }
    }
  }
}
