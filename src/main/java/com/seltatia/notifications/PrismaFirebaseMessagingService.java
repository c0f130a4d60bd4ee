/*
 * Receives Firebase data messages and routes those that carry both a message and a link. In the
 * foreground they are published on the shared NotificationSubject for the UI to handle; otherwise
 * a system notification is posted. onMessageReceived depends on onCreate having built the
 * MessagingComponent, injected the subject and loaded the notification settings it reads.
 */
package com.seltatia.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ngha.saman.R;
import com.seltatia.NotificationSettings;
import com.seltatia.PrismaApplication;

import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

public class PrismaFirebaseMessagingService extends FirebaseMessagingService {

  @Inject
  NotificationSubject subject;

  private NotificationSettings settings;

  private Random random = new Random();

  @Override
  public void onCreate() {
    super.onCreate();

    MessagingComponent component = DaggerMessagingComponent.builder()
        .appComponent(PrismaApplication.getAppComponent(getApplicationContext()))
        .build();

    settings = PrismaApplication.getNotificationSettings(this);
    component.inject(this);
  }

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d("MessagingService", "From: " + remoteMessage.getFrom());
    
    if (remoteMessage.getData().size() > 0) {
      Map<String, String> messageData = remoteMessage.getData();
      // A message missing either key is only logged; for example, a payload with "message" but no
      // "link" shows nothing.
      if (messageData.containsKey("message") && messageData.containsKey("link")) {
        NotificationData data = buildNotificationData(messageData);

        if (settings.isAppInForeground()) {
          subject.publish(data);
        } else {
          showNotification(data);
        }
      }

      Log.d("MessagingService", "Message data payload: " + remoteMessage.getData());
    }

    if (remoteMessage.getNotification() != null) {
      Log.d("MessagingService", "Message Notification Body: " + remoteMessage.getNotification()
          .getBody());
    }
  }

  private NotificationData buildNotificationData(Map<String, String> messageData) {
    String message = messageData.get("message");
    String link = messageData.get("link");

    return new NotificationData(link, message);
  }

  private void showNotification(NotificationData data) {
    Intent notificationIntent = data.createIntent(this);

    // TaskStackBuilder adds StarterActivity's declared parent activities so that Back leads into
    // the app. Request code 0 is fixed, so notifications whose intents match share one
    // PendingIntent, and FLAG_UPDATE_CURRENT refreshes it with the latest intent.
    PendingIntent notificationPendingIntent = TaskStackBuilder.create(this)
        .addNextIntentWithParentStack(notificationIntent)
        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(getString(R.string.app_name))
        .setContentText(data.getMessage())
        .setContentIntent(notificationPendingIntent)
        .setAutoCancel(true);


    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // IDs are drawn from 0 to 999, so separate notifications usually appear side by side. Two can
    // collide, and then the later one replaces the earlier.
    int notificationID = random.nextInt(1000);
    notificationManager.notify(notificationID, notificationBuilder.build());
  }
}
