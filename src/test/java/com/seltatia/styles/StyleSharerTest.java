package com.seltatia.styles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.seltatia.statistics.StatisticsStore;
import com.seltatia.styles.model.ShareTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class StyleSharerTest {

    @Test
    public void aSavedPictureIsSharedToInstagramThroughTheAppsFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One shared storage, as on a device (Robolectric's public directories otherwise lie outside it).
        Path storage = activity.getFilesDir().toPath().resolve("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // FileProvider keeps an authority's roots from its first use; Robolectric's storage moves with each test.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "styles/IMG_1_processed.jpg");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(StyleJobs.photo());
        }

        new StyleSharer(activity, new View(activity)).share(ShareTarget.INSTAGRAM, "Ember", saved);

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals("image/jpeg", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.ngha.saman.provider", stream.getAuthority());
        assertEquals("/pictures/Pictures/styles/IMG_1_processed.jpg", stream.getPath());
        assertEquals(1, new StatisticsStore(activity).getCount("number_of_instagram_shares"));
    }
}
