package com.seltatia.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.seltatia.AppComponent;
import com.seltatia.PrismaApplication;
import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.DeviceApiFactory;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;
import com.seltatia.location.LocationModule;
import com.seltatia.location.LocationModuleFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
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
    public void syncSendsThisDevicesInfoToTheServer() throws Exception {
        // Joined as the styles screens' components join it for StyleManager.
        AppComponent component = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication());
        DeviceInfoModule deviceInfoModule = new DeviceInfoModule();
        SyncService sync = SyncServiceFactory.create(new SyncModule(),
                LocationModuleFactory.create(new LocationModule(), component::application),
                DeviceInfoFactory.create(deviceInfoModule, component::application, DeviceInfoModuleVersionFactory.create(deviceInfoModule)),
                DeviceApiFactory.create(new ApiModule2(), component::resources, component::client, component::bus)).get();

        sync.sync().toBlocking().first();

        // The request is enqueued; its answer comes on OkHttp's own thread.
        for (long deadline = System.currentTimeMillis() + 5000; server.devices().isEmpty() && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Map<?, ?> info = (Map<?, ?>) server.devices().get("device-1");
        assertTrue(String.valueOf(server.devices()), info != null);
        assertTrue(String.valueOf(info.get("os")).startsWith("android "));
        // The manifest's version code.
        assertEquals("275", info.get("appBuild"));
        assertEquals(0.0, ((Number) info.get("latitude")).doubleValue(), 0);
    }
}
