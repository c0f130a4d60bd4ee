package com.seltatia.profile.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.crop2.BaseCropActivity;
import com.seltatia.filestorage.FileStorage;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;

/**
 * Crops the picture given as the intent's data Uri to a square. The result's data is a file Uri
 * of the cropped JPEG; cancelling finishes with no result.
 */
public class CropProfilePictureActivity extends BaseCropActivity {

    private static final int MAX_SIZE = 1080;

    private File outputFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAspectRatio(new AspectRatio(null, 1, 1));

        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.save_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCrop();
            }
        });
    }

    private void saveCrop() {
        cropImage(new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY) {
                setResult(RESULT_OK, new Intent().setData(resultUri));
                finish();
            }

            @Override
            public void onCropFailure(Throwable t) {
                timber.log.Timber.e(t, "failed to crop profile picture");
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.crop_profile_picture_activity;
    }

    /**
     * Called from the base onCreate, before this class's own onCreate code runs.
     */
    @Override
    protected Uri getOutputUri() {
        if (outputFile == null) {
            outputFile = new FileStorage(this).getCacheFile("profile_crop", "profile_picture.jpg");
        }
        return Uri.fromFile(outputFile);
    }

    @Override
    protected Uri getSourceUri() {
        return getIntent().getData();
    }

    @Override
    protected int getMaxResultSizeX() {
        return MAX_SIZE;
    }

    @Override
    protected int getMaxResultSizeY() {
        return MAX_SIZE;
    }
}
