package com.seltatia.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.ngha.saman.R;
import com.seltatia.profile.ui.CropProfilePictureActivity;
import com.yalantis.ucrop.view.UCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileGalleryActivityTest {

    @Test
    public void pickedPhotoGoesToTheSquareCropAndItsResultIsReturned() throws Exception {
        GalleryActivityTest.MediaImagesSetup.photos();
        ProfileGalleryActivity gallery = Robolectric.buildActivity(ProfileGalleryActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) gallery.findViewById(R.id.images_list);
        GalleryActivityTest.await(() -> grid.getAdapter().getItemCount() == 3);

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(CropProfilePictureActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(GalleryActivityTest.newest), crop.intent.getData());

        // The crop screen keeps the picture square; its save reaches uCrop's native crop (not
        // loadable under Robolectric), so the crop's result is given to the gallery here.
        CropProfilePictureActivity cropScreen = Robolectric.buildActivity(CropProfilePictureActivity.class, crop.intent).setup().get();
        assertEquals(1f, ((UCropView) cropScreen.findViewById(R.id.ucrop)).getCropImageView().getTargetAspectRatio(), 0.001f);
        LinkageError noNative = null;
        try {
            cropScreen.findViewById(R.id.save_button).performClick();
        } catch (LinkageError e) {
            noNative = e;
        }
        assertTrue(String.valueOf(noNative), noNative != null
                && (noNative.getMessage().contains("ucrop") || noNative.getMessage().contains("BitmapCropTask")));

        Uri cropped = Uri.parse("file:///data/profile_crop/profile_picture.jpg");
        shadowOf(gallery).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(cropped));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(cropped, shadowOf(gallery).getResultIntent().getData());
        assertTrue(gallery.isFinishing());
    }
}
