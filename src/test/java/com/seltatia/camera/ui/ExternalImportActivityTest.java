package com.seltatia.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.seltatia.styles.ui.StylesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExternalImportActivityTest {

    @Test
    public void sharedImageIsPreparedAndOpensStyles() throws Exception {
        Uri shared = Uri.parse("content://other.app.files/shared/photo.jpg");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(shared, new ByteArrayInputStream(jpeg(1200, 900)));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared);

        List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(send, 0);
        assertEquals(1, handlers.size());
        assertEquals(ExternalImportActivity.class.getName(), handlers.get(0).activityInfo.name);

        send.setClassName(RuntimeEnvironment.getApplication(), handlers.get(0).activityInfo.name);
        ExternalImportActivity activity = Robolectric.buildActivity(ExternalImportActivity.class, send).setup().get();
        Intent styles = CameraFragmentTest.awaitStarted(activity);

        assertEquals(StylesActivity.class.getName(), styles.getComponent().getClassName());
        assertEquals(1440, styles.getIntExtra("image_width", 0));
        assertEquals(1080, styles.getIntExtra("image_height", 0));
        assertTrue(activity.isFinishing());
    }

    static byte[] jpeg(int width, int height) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 90, 40));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
