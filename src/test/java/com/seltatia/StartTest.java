package com.seltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.seltatia.ui.home.HomeActivity;
import com.seltatia.ui.starter.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationIsInjectedAndTheStarterHandsOnToHome() {
        PrismaApplication app = (PrismaApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.analytics);
        assertNotNull(app.session);
        assertNotNull(app.preferences);
        assertNotNull(app.deviceInfo);
        assertTrue(app.session != app.preferences);

        ActivityController<StarterActivity> starter = Robolectric.buildActivity(StarterActivity.class).setup();

        Intent next = shadowOf(starter.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeActivity.CAMERA_TAB, next.getIntExtra("tab_index", -1));
        assertTrue(starter.get().isFinishing());
    }
}
