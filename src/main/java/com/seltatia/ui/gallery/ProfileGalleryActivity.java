/*
 * Gallery variant for choosing a profile picture. A picked image is sent to
 * CropProfilePictureActivity, and the Uri from a successful crop is returned to the caller through
 * setResult before this screen finishes.
 */
package com.seltatia.ui.gallery;

import android.content.Intent;
import android.net.Uri;

import com.seltatia.profile.ui.CropProfilePictureActivity;

public class ProfileGalleryActivity extends BaseGalleryActivity {

    private static final int CROP_PROFILE_IMAGE = 451;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first and handles the chooser's request code 443, which calls onImagePicked
        // and starts the crop. Only the crop's result, code 451 with RESULT_OK, is handled here.
        boolean resultOkWithIntent = resultCode == RESULT_OK && requestCode == CROP_PROFILE_IMAGE;

        if (resultOkWithIntent) {
            Intent intent = new Intent();
            intent.setData(data.getData());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onImagePicked(Uri uri) {
        Intent i = new Intent(this, CropProfilePictureActivity.class);
        i.setData(uri);
        // Launches the crop with its own request code, so its result is told apart from the
        // chooser's.
        startActivityForResult(i, CROP_PROFILE_IMAGE);
    }
}
