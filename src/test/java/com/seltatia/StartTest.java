package com.seltatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ngha.saman.R;
import com.seltatia.camera.ui.CameraFragment;
import com.seltatia.feed.ui.FeedFragment;
import com.seltatia.profile.ui.ProfileFragment;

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
    public void applicationIsInjectedAndTheStarterHandsOnToHomeAndItsThreeTabs() {
        PrismaApplication app = (PrismaApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.sessionTracker);
        assertNotNull(app.queuedStorage);
        assertNotNull(app.remoteStorage);
        assertNotNull(app.deviceInfo);
        assertTrue(app.queuedStorage != app.remoteStorage);

        ActivityController<StarterActivity> starter = Robolectric.buildActivity(StarterActivity.class).setup();

        Intent next = shadowOf(starter.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeActivity.CAMERA_TAB, next.getIntExtra("tab_index", -1));
        assertTrue(starter.get().isFinishing());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
        Class<?>[] tabs = {CameraFragment.class, FeedFragment.class, ProfileFragment.class};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
            assertEquals(tabs[i], tab.getClass());
            assertTrue(tab.isResumed() && tab.getView().isShown());
        }
    }
}
