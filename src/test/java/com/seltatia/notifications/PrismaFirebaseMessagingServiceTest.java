package com.seltatia.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.seltatia.deeplink.TestSession;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.ui.starter.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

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

    @Test
    public void aMessageWhileTheAppIsOpenIsShownInTheHomeScreen() throws Exception {
        TestSession.deviceId();
        StandInServer server = StandInServer.start(8080);
        try {
            TestSession.signIn(server, "anna");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            PrismaFirebaseMessagingService service = Robolectric.buildService(PrismaFirebaseMessagingService.class).create().get();

            service.onMessageReceived(message("Anna liked your photo", "app://post?id=7"));
            shadowOf(Looper.getMainLooper()).idle();

            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(manager).getAllNotifications().size());
            TextView text = home.findViewById(android.support.design.R.id.snackbar_text);
            assertEquals("Anna liked your photo", text.getText().toString());
            Button show = home.findViewById(android.support.design.R.id.snackbar_action);
            show.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(StarterActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("app://post?id=7", opened.getDataString());
        } finally {
            server.stop();
        }
    }

    static RemoteMessage message(String text, String link) {
        Map<String, String> data = new HashMap<>();
        data.put("message", text);
        data.put("link", link);
        return new RemoteMessage("sender", data, null);
    }
}
