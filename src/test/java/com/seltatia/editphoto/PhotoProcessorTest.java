package com.seltatia.editphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;

import com.seltatia.styles.StyleJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoProcessorTest {

    @Test
    public void aTakenPhotoIsKeptAndPreparedAtBothResolutions() throws Exception {
        ImageStyleParams params = StyleJobs.takePhoto();

        // NORMAL: short side 1080; HIGH_RES: short side 1720, cropped to multiples of 24 (1720 x 2293 -> 1704 x 2280).
        assertEquals(1080, params.width);
        assertEquals(1440, params.height);
        assertEquals(1704, params.hdWidth);
        assertEquals(2280, params.hdHeight);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit_photo");
        BitmapFactory.Options hd = new BitmapFactory.Options();
        hd.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(dir, "preprocess_photo_HIGH_RES").getAbsolutePath(), hd);
        assertEquals(1704, hd.outWidth);
        assertEquals(StyleJobs.photo().length, new File(dir, "original_photo").length());
        assertTrue(new File(dir, "preprocess_photo_NORMAL").length() > 0);
    }
}
