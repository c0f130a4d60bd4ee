package com.seltatia.styles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltatia.styles.model.Style;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImageComposerTest {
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
    public void theStyledPictureAndTheDownloadedWatermarkAreComposedOntoThePhoto() throws Exception {
        StyleRepository styles = StyleJobs.styleRepository();
        styles.refresh();
        StyleJobs.await(() -> styles.getAllStyles().size() == 7);
        Style ember = styles.getAllStyles().get(5);
        WatermarkLoader watermarks = StyleJobs.watermarkLoader();
        watermarks.prepareWatermark(ember).toBlocking().first();
        StyleJobs.takePhoto();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit_photo/preprocess_photo_NORMAL");
        Bitmap styled = Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888);
        styled.eraseColor(0xff3a0000);
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "composed.jpg");

        Bitmap watermark = watermarks.loadWatermarkBitmap(ember);
        assertEquals(0xffffc04d, watermark.getPixel(5, 5));

        new ImageComposer(RuntimeEnvironment.getApplication()).composeAsync(255, photo, styled, out, watermark).toBlocking().first();

        // Robolectric's legacy canvas doesn't paint scaled bitmaps, so only the result's frame is checked here.
        Bitmap composed = BitmapFactory.decodeFile(out.getAbsolutePath());
        assertEquals(1080, composed.getWidth());
        assertEquals(1440, composed.getHeight());
        assertTrue(watermark.isRecycled());
    }
}
