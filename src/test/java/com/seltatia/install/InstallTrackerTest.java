package com.seltatia.install;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltatia.PrismaApplication;
import com.seltatia.deviceinfo.DeviceInfo;
import com.seltatia.deviceinfo.DeviceInfoFactory;
import com.seltatia.deviceinfo.DeviceInfoModule;
import com.seltatia.deviceinfo.DeviceInfoModuleVersionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackerTest {

    @Test
    public void theFirstStartIsAnInstallLaterStartsAreNoneAndANewerVersionIsAnUpdate() {
        PrismaApplication app = (PrismaApplication) RuntimeEnvironment.getApplication();
        DeviceInfoModule module = new DeviceInfoModule();
        DeviceInfo deviceInfo = DeviceInfoFactory.create(module, () -> app, DeviceInfoModuleVersionFactory.create(module)).get();
        SharedPreferences prefs = app.getSharedPreferences("install_tracker", Context.MODE_PRIVATE);

        // The app's start took the install and stored this version.
        assertEquals(deviceInfo.getVersionCode(), prefs.getInt("app_version_code", -1));
        assertEquals(InstallState.NONE, new InstallTracker(app, deviceInfo).determineInstallState());

        // A newer version is installed over the stored one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = prefs.getInt("app_version_code", -1) + 1;
        assertEquals(InstallState.UPDATE, new InstallTracker(app, deviceInfo).determineInstallState());
        assertEquals(InstallState.NONE, new InstallTracker(app, deviceInfo).determineInstallState());
    }
}
