package com.seltatia.remoteconfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seltatia.PrismaApplication;
import com.seltatia.ui.starter.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void theStarterFetchesTheConfigAndItsValuesAreTheBundledDefaults() {
        Robolectric.buildActivity(StarterActivity.class).setup();

        RemoteConfig config = PrismaApplication.getAppComponent(RuntimeEnvironment.getApplication()).remoteConfig();
        assertTrue(config.getBooleanValue("segmentation_enabled"));
        assertFalse(config.getBooleanValue("firebase_performance"));
        assertFalse(config.getBooleanValue("no_such_key"));
    }
}
