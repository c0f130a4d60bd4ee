/*
 * Concrete crop screen that crops the editor's original file into the editor's crop file, offers
 * five fixed aspect ratios and caps the result at 1920 per side. Save crops through the base class
 * and, on success, runs the processor over the stored result, tracks the crop as an event and
 * opens the styles screen with the returned sizes. Cancel just finishes.
 */
package com.seltatia.crop2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.crop.PhotoCropEvent;
import com.seltatia.crop2.aspect.AspectRatioSelector;
import com.seltatia.crop2.aspect.OnAspectRatioSelectedListener;
import com.seltatia.editphoto.ImageStyleParams;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.editphoto.PhotoProcessor;
import com.seltatia.rx.ResultCallback;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.widgets.loading.ButtonAnimator;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class StyleCropActivity extends BaseCropActivity {

    @BindView(R.id.aspect_ratio_list) RecyclerView aspectRatioRecyclerView;
    @BindView(R.id.cancel_button) View cancelButton;
    @BindView(R.id.save_button) View saveButton;

    @Inject PhotoEditor cropFiles;
    @Inject PhotoProcessor cropTasks2;

    ButtonAnimator buttonAnimator;

    /**
     * Fixed-size list from Arrays.asList; the same list backs the selector and getAspectRatios.
     */
    private List<AspectRatio> aspectRatios = Arrays.asList(
            new AspectRatio("16:9", 16, 9),
            new AspectRatio("9:16", 9, 16),
            new AspectRatio("1:1", 1, 1),
            new AspectRatio("4:3", 4, 3),
            new AspectRatio("3:4", 3, 4)
    );

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, StyleCropActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen before super.onCreate, because the base onCreate calls
        // getSourceUri and getOutputUri, which read cropFiles.
        DaggerStyleCropComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate, since that is where the layout is set.
        ButterKnife.bind(this);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                saveCrop();
            }
        });

        setupAspectRatioList();

        // processCroppedImage shows this animator while processing and hides it in onCompleted.
        buttonAnimator = new ButtonAnimator().addButton(cancelButton).addButton(saveButton);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.style_crop_activity;
    }

    @Override
    protected Uri getOutputUri() {
        // The base class writes the cropped image here when cropImage runs.
        return Uri.fromFile(cropFiles.cropFile());
    }

    @Override
    protected Uri getSourceUri() {
        return Uri.fromFile(cropFiles.getOriginalFile());
    }

    @Override
    protected List<AspectRatio> getAspectRatios() { return aspectRatios;}

    @Override
    protected int getMaxResultSizeY() {
        return 1920;
    }

    @Override
    protected int getMaxResultSizeX() {
        return 1920;
    }

    /**
     * On crop failure the error is only logged; the screen stays open and processing never starts.
     */
    private void saveCrop() {
        cropImage(new BitmapCropCallback() {
            // The result URI and offsets are not used; processing starts from processStored.
            @Override public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY) {
                processCroppedImage();
            }
            @Override public void onCropFailure(Throwable t) {
                timber.log.Timber.e(t, "Failed to save cropped picture");
            }
        });
    }

    private void processCroppedImage() {

        // Records the ratio active at save time, e.g. about 0.56 for 9:16.
        PhotoCropEvent event = new PhotoCropEvent(getCurrentAspectRatio());
        event.trackInitiation();

        buttonAnimator.show();
        // Runs through the base class's cropTasks manager, so the subscription is cleared when the
        // activity is destroyed.
        cropTasks.subscribeWithCallback(cropTasks2.processStored(), new ResultCallback<ImageStyleParams>() {
            @Override public void onNext(ImageStyleParams imageStyleParams) {
                // Passes the normal and HD width and height to the styles screen, then records
                // success.
                StylesActivity.start2(StyleCropActivity.this, imageStyleParams.width, imageStyleParams.height, imageStyleParams.hdWidth, imageStyleParams.hdHeight);
                event.trackSuccess();
            }
            @Override public void onError(Throwable error) {
                event.trackFailure(error);
                timber.log.Timber.e(error, "Failed to process cropped picture");
            }
            @Override public void onCompleted() {
                buttonAnimator.hide();
            }
        });
    }

    private void setupAspectRatioList() {
        // The selector also receives the editor; each selection calls setAspectRatio to apply the
        // new ratio to the crop view.
        new AspectRatioSelector(this, aspectRatioRecyclerView, aspectRatios, cropFiles, new OnAspectRatioSelectedListener() {
            @Override
            public void onAspectRatioSelected(AspectRatio newAspectRatio) {
                setAspectRatio(newAspectRatio);
            }
        });
    }
}
