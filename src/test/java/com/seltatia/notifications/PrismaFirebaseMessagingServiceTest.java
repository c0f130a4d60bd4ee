package com.seltatia.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.seltatia.ui.starter.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrismaFirebaseMessagingServiceTest {

    @Test
    public void aMessageInTheBackgroundIsShownAsANotificationThatOpensItsLink() {
        PrismaFirebaseMessagingService service = Robolectric.buildService(PrismaFirebaseMessagingService.class).create().get();

        service.onMessageReceived(message("Anna liked your photo", "app://post?id=7"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Anna liked your photo", shadowOf(shown.get(0)).getContentText().toString());
        Intent opened = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(StarterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("app://post?id=7", opened.getDataString());
    }

    static RemoteMessage message(String text, String link) {
        Map<String, String> data = new HashMap<>();
        data.put("message", text);
        data.put("link", link);
        return new RemoteMessage("sender", data, null);
    }
}
