package com.seltatia.styles.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.seltatia.network.ApiException;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.StyleRepository;
import com.seltatia.styles.model.Style;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import server.StandInServer;

/** The styles screen's processing worker, as the screen adds it, on a photo the camera took. */
@RunWith(RobolectricTestRunner.class)
public class SegmentationFragmentTest {
    private StandInServer server;
    private StyleRepository styles;

    @Before
    public void prepare() throws Exception {
        server = StandInServer.start(8080);
        styles = StyleJobs.styleRepository();
        styles.refresh();
        StyleJobs.await(() -> styles.getAllStyles().size() == 7);
        StyleJobs.takePhoto();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theServerRendersTheStyleFromTheUploadedPhoto() throws Exception {
        SegmentationFragment worker = worker();
        Bitmap result = await(worker.loadStyledBitmap(style("ember")));

        // The server's ember duotone: the dark background becomes near the dark colour, the light figure near the light one.
        assertEquals(1080, result.getWidth());
        assertColour(0x3a0000, result.getPixel(20, 20));
        assertColour(0xffc04d, result.getPixel(540, 720));
        assertNotNull(worker.getBitmap(style("ember")));
    }

    @Test
    public void anUploadWithAWrongSignatureIsRefused() throws Exception {
        RequestBody photo = RequestBody.create(MediaType.parse("image/jpeg"), StyleJobs.photo());
        try {
            StyleJobs.stylesApi().uploadImage(photo, "wrong").execute();
            fail("accepted");
        } catch (ApiException refused) {
            assertEquals("invalid_signature", refused.getErrorCode());
        }
    }

    @Test
    public void withTheOfflineModelOnTheDeviceTheStyleIsRenderedThereWithoutTheServer() throws Exception {
        StyleJobs.modelCache().refresh("ember_offline");
        SegmentationFragment worker = worker();
        Style ember = style("ember");
        await(worker.imageProvider.prepareWatermark(ember));
        server.stop();

        Bitmap result = await(worker.loadStyledBitmap(ember));

        assertColour(0x3a0000, result.getPixel(20, 20));
        assertColour(0xffc04d, result.getPixel(540, 720));
    }

    @Test
    public void aFigureInThePhotoIsFoundAndTheSegmentationMaskCoversIt() throws Exception {
        StyleJobs.modelCache().refresh("segmentation_offline");
        SegmentationFragment worker = worker();
        StyleJobs.await(worker::isSegmentationAvailable);

        Bitmap mask = await(worker.loadStyles());

        assertEquals(0, Color.alpha(mask.getPixel(20, 20)));
        assertEquals(255, Color.alpha(mask.getPixel(540, 720)));
    }

    private SegmentationFragment worker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SegmentationFragment fragment = new SegmentationFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "style_processing_fragment").commitNow();
        return fragment;
    }

    private Style style(String id) {
        for (Style style : styles.getAllStyles()) {
            if (style.id.equals(id)) {
                return style;
            }
        }
        throw new AssertionError(id);
    }

    private static <T> T await(Observable<T> observable) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(result::set, result::set);
        StyleJobs.await(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    /** Within a JPEG's rounding of the expected colour. */
    private static void assertColour(int expected, int actual) {
        for (int shift = 16; shift >= 0; shift -= 8) {
            int e = expected >> shift & 255, a = actual >> shift & 255;
            if (Math.abs(e - a) > 40) {
                throw new AssertionError(String.format("expected #%06x, was #%06x", expected, actual & 0xffffff));
            }
        }
    }
}
