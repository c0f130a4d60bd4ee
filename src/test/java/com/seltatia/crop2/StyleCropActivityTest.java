package com.seltatia.crop2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.ngha.saman.R;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.styles.StyleJobs;
import com.seltatia.styles.ui.StylesActivity;
import com.yalantis.ucrop.view.UCropView;

import host.SelfSetMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelfSetMatrix.class)
public class StyleCropActivityTest {

    /** The chosen preset is kept for the next crop screen; Save writes the crop and opens the styles screen. */
    @Test
    public void presetSetsTheCropRatioIsRememberedAndSaveOpensStyles() throws Exception {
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

        File cropFile = new FileStorage(RuntimeEnvironment.getApplication()).getCacheFile("edit_photo", "crop_photo");
        cropFile.delete();
        StyleJobs.await(() -> ((UCropView) next.findViewById(R.id.ucrop)).getCropImageView().getDrawable() != null);
        next.findViewById(R.id.save_button).performClick();
        Intent[] started = new Intent[1];
        StyleJobs.await(() -> (started[0] = shadowOf(next).getNextStartedActivity()) != null);
        assertEquals(StylesActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(cropFile.length() > 0);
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
