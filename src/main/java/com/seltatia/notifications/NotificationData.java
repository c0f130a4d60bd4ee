/*
 * Holds a push message's text and link, and turns the link into an Intent that opens
 * StarterActivity with the link as its data URI.
 */
package com.seltatia.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltatia.ui.starter.StarterActivity;

public class NotificationData {
  private final String link;
  private final String message;

  public NotificationData(String link, String message) {
    this.link = link;
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  /**
   * Builds a new Intent on each call; nothing is cached.
   */
  public Intent createIntent(Context context) {
    Intent notificationIntent = new Intent(context, StarterActivity.class);
    notificationIntent.setData(Uri.parse(link));

    return notificationIntent;
  }
}
