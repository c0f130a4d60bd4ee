package com.seltatia.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.ngha.saman.R;
import com.seltatia.profile.ui.CropProfilePictureActivity;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.UCropView;

import host.SelfSetMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelfSetMatrix.class)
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

        // The crop screen keeps the picture square; its save returns the cropped file to the gallery.
        CropProfilePictureActivity cropScreen = Robolectric.buildActivity(CropProfilePictureActivity.class, crop.intent).setup().get();
        CropImageView cropView = ((UCropView) cropScreen.findViewById(R.id.ucrop)).getCropImageView();
        assertEquals(1f, cropView.getTargetAspectRatio(), 0.001f);
        GalleryActivityTest.await(() -> cropView.getDrawable() != null);
        cropScreen.findViewById(R.id.save_button).performClick();
        GalleryActivityTest.await(cropScreen::isFinishing);
        Uri cropped = shadowOf(cropScreen).getResultIntent().getData();
        assertTrue(new File(cropped.getPath()).length() > 0);

        shadowOf(gallery).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(cropped, shadowOf(gallery).getResultIntent().getData());
        assertTrue(gallery.isFinishing());
    }
}
