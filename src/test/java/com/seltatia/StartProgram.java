package com.seltatia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.ui.home.HomeActivity;
import com.seltatia.ui.starter.StarterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/**
 * The README's start command: starts the server stand-in, then the program in Robolectric from the
 * manifest's launcher, and prints the screens it reaches and what they show. Not a test (surefire's
 * default run leaves it out); run it with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(8080);
        try {
            System.out.println("Server stand-in at " + server.url());
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            // A device has an Android id (the app sends it with each request); Robolectric's has none.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-program");
            StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
            Intent next = shadowOf(starter).getNextStartedActivity();
            System.out.println("Launcher " + starter.getClass().getSimpleName() + " handed on to "
                    + next.getComponent().getClassName());

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            ViewPager pager = (ViewPager) home.findViewById(R.id.home_pager);
            TabLayout tabs = (TabLayout) home.findViewById(R.id.home_tabs);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
                Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
                System.out.println("Tab " + i + " \"" + tabText(tabs, i) + "\": " + page.getClass().getSimpleName()
                        + " shows " + texts(page.getView()));
            }
        } finally {
            server.stop();
        }
    }

    private static String tabText(TabLayout tabs, int i) {
        TabLayout.Tab tab = tabs.getTabAt(i);
        List<String> found = new ArrayList<>();
        collect(tab.getCustomView() != null ? tab.getCustomView() : tabs, found);
        return tab.getCustomView() != null ? String.join(" ", found) : String.valueOf(tab.getText());
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
