package com.seltatia.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.camera.ui.CameraFragment;
import com.seltatia.feed.ui.FeedFragment;
import com.seltatia.profile.ui.ProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import okhttp3.RequestBody;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheThreeTabsAndOpensTheOneAsked() {
        ActivityController<HomeActivity> controller = Accounts.openHome(HomeActivity.CAMERA_TAB);
        HomeActivity home = controller.get();
        ViewPager pager = home.findViewById(R.id.home_pager);
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("CAMERA", tabTitle(tabs, 0).getText().toString());
        assertEquals("FEED", tabTitle(tabs, 1).getText().toString());
        assertEquals("PROFILE", tabTitle(tabs, 2).getText().toString());
        assertEquals(HomeActivity.CAMERA_TAB, pager.getCurrentItem());

        HomeActivity.start(home, HomeActivity.FEED_TAB);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        controller.newIntent(intent);
        assertEquals(HomeActivity.FEED_TAB, pager.getCurrentItem());
        assertEquals(HomeActivity.FEED_TAB, tabs.getSelectedTabPosition());
        idle();
        assertTrue(page(home, 0) instanceof CameraFragment);
        assertTrue(page(home, 1) instanceof FeedFragment);
        assertTrue(page(home, 2) instanceof ProfileFragment);
    }

    @Test
    public void profileTabShowsABadgeForNewLikes() throws Exception {
        Map<?, ?> bob = Accounts.user("bob", "bob");
        Map<?, ?> me = Accounts.signIn("me", "me");
        String post = Accounts.post(me, "mine");

        ActivityController<HomeActivity> controller = Accounts.openHome(HomeActivity.CAMERA_TAB);
        TabLayout tabs = controller.get().findViewById(R.id.home_tabs);
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNull(tabTitle(tabs, 2).getCompoundDrawables()[2]);

        Accounts.call("POST", "post/" + post + "/like", RequestBody.create(null, new byte[0]), bob);
        controller.pause().resume();
        long end = System.currentTimeMillis() + 10000;
        while (tabTitle(tabs, 2).getCompoundDrawables()[2] == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull(tabTitle(tabs, 2).getCompoundDrawables()[2]);
    }

    private static Fragment page(HomeActivity home, int index) {
        ViewPager pager = home.findViewById(R.id.home_pager);
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    private static TextView tabTitle(TabLayout tabs, int index) {
        return tabs.getTabAt(index).getCustomView().findViewById(android.R.id.text1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
