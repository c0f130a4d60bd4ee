package com.seltatia.crop2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.ngha.saman.R;
import com.seltatia.filestorage.FileStorage;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StyleCropActivityTest {

    /**
     * uCrop's crop is native (libucrop.so, Android builds only), so saving ends in uCrop's
     * BitmapCropTask under Robolectric; the chosen preset is kept for the next crop screen.
     */
    @Test
    public void presetSetsTheCropRatioIsRememberedAndSaveReachesUCrop() throws Exception {
        Bitmap original = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        original.eraseColor(Color.rgb(60, 120, 220));
        try (FileOutputStream out = new FileOutputStream(
                new FileStorage(RuntimeEnvironment.getApplication()).getCacheFile("edit_photo", "original_photo"))) {
            original.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        StyleCropActivity crop = Robolectric.buildActivity(StyleCropActivity.class).setup().get();
        RecyclerView presets = (RecyclerView) crop.findViewById(R.id.aspect_ratio_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, presets.getAdapter().getItemCount());
        Button fourByThree = preset(presets, 4);
        assertEquals("4:3", fourByThree.getText().toString());

        fourByThree.performClick();
        assertEquals(4f / 3f, cropRatio(crop), 0.001f);
        assertTrue(preset(presets, 4).isSelected());

        StyleCropActivity next = Robolectric.buildActivity(StyleCropActivity.class).setup().get();
        assertEquals(4f / 3f, cropRatio(next), 0.001f);

        LinkageError noNative = null;
        try {
            next.findViewById(R.id.save_button).performClick();
        } catch (LinkageError e) {
            noNative = e;
        }
        assertTrue(String.valueOf(noNative), noNative != null
                && (noNative.getMessage().contains("ucrop") || noNative.getMessage().contains("BitmapCropTask")));
    }

    private static Button preset(RecyclerView presets, int position) {
        presets.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (Button) presets.findViewHolderForAdapterPosition(position).itemView;
    }

    private static float cropRatio(StyleCropActivity crop) {
        return ((UCropView) crop.findViewById(R.id.ucrop)).getCropImageView().getTargetAspectRatio();
    }
}
