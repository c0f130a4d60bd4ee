package com.seltatia.widgets.timeago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RelativeTimeTest {

    private static String ago(long millis) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - millis);
        return RelativeTime.formatRelative(seconds, resources);
    }

    @Test
    public void picksTheCoarsestUnitAndSecondsUnderAMinute() {
        assertTrue(ago(TimeUnit.SECONDS.toMillis(30)).matches("3[01]s"));
        assertEquals("5m", ago(TimeUnit.MINUTES.toMillis(5) + 500));
        assertEquals("3h", ago(TimeUnit.HOURS.toMillis(3) + 500));
        assertEquals("7d", ago(TimeUnit.DAYS.toMillis(7) + 500));
    }
}
