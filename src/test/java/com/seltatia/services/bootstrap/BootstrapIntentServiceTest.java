package com.seltatia.services.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.seltatia.AppComponent;
import com.seltatia.PrismaApplication;
import com.seltatia.notifications.PrismaFirebaseInstanceIdService;
import com.seltatia.services.styles.StylesLoadAndroidService;
import com.seltatia.styles.model.Style;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BootstrapIntentServiceTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // A device has an Android id; the app's clients send it with every request.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        server = StandInServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theAppStartsABootstrapPassThatLoadsConfigStylesAndUploadsThePushToken() throws Exception {
        PrismaApplication app = (PrismaApplication) RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BootstrapIntentService.class.getName(), started.getComponent().getClassName());

        BootstrapIntentService service = Robolectric.buildService(BootstrapIntentService.class, started).create().get();
        service.onHandleIntent(started);

        AppComponent component = PrismaApplication.getAppComponent(app);
        assertTrue(component.preferenceStore().contains("ads_type"));
        assertEquals(StylesLoadAndroidService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The styles and the push token go out on the io scheduler.
        String token = FirebaseInstanceId.getInstance().getToken();
        long deadline = System.currentTimeMillis() + 5000;
        while ((!server.pushTokens().containsKey(token) || styleIds(component).isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.pushTokens().containsKey(token));
        assertTrue(styleIds(component).toString(), styleIds(component).contains("ember"));
    }

    @Test
    public void aRefreshedPushTokenIsSentAtOnce() throws Exception {
        Robolectric.buildService(PrismaFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        for (long deadline = System.currentTimeMillis() + 5000; !server.pushTokens().containsKey(token) && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
        }
        assertTrue(server.pushTokens().containsKey(token));
    }

    private static List<String> styleIds(AppComponent component) {
        List<String> ids = new ArrayList<>();
        for (Style style : component.styleCache().getStyles()) {
            ids.add(style.id);
        }
        return ids;
    }
}
