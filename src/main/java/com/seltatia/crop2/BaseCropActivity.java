/*
 * Hosts a uCrop view for cropping one image. onCreate inflates the subclass layout, caches the
 * crop image and overlay views, applies the crop settings, loads the image from the source URI,
 * and lays a touch-swallowing view over the photo area until loading finishes. Subclasses supply
 * the layout and the two URIs, and may override the protected hooks for compression, result size,
 * grid and aspect ratios. When the image loads, the transform listener fades the crop view in and
 * unblocks touches. A load failure, a missing URI or an exception while setting the image closes
 * the activity, and cropImage later writes the crop with the resolved format and quality.
 */
package com.seltatia.crop2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.rx.SubscriptionManager;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.util.List;

public abstract class BaseCropActivity extends AppCompatActivity {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * Created in onCreate after the image is requested and cleared in onDestroy, so subclass
     * subscriptions held here end with the activity.
     */
    protected SubscriptionManager cropTasks;

    private int activeWidgetColor;
    private int logoColor;
    private int cropBackgroundColor;

    private View clickBlocker;
    private boolean loading = true;
    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    private int compressQuality = 90;

    /**
     * Listener the crop image view reports to; only load completion and failure act, while
     * rotation and scale events are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override public void onRotate(float currentAngle) {}
        @Override public void onScale(float currentScale) {}
        @Override public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms, then lets touches reach it by
            // making the blocker non-clickable.
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            clickBlocker.setClickable(false);

            loading = false;
            // Asks for the options menu to be rebuilt now that loading is false.
            supportInvalidateOptionsMenu();
        }
        @Override public void onLoadFailure(Exception e) {
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        timber.log.Timber.d("onCreate");

        // initColors also calls initViews, so the view fields are set here; this must come before
        // loadImage, which uses cropImageView and overlayView.
        initColors();
        loadImage();

        // Added after setContentView so that the photobox container it joins already exists.
        addClickBlocker();

        cropTasks = SubscriptionManager.create();
    }

    @Override
    protected void onStart() {
        super.onStart();
        timber.log.Timber.d("onStart");

        PrismaApplication.getActivityTracker(this).onActivityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();

        PrismaApplication.getActivityTracker(this).onActivityStopped();
        // Guards the cancel in case the view field was never set.
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cropTasks.clear();
    }

    private void loadImage() {
        Uri inputUri = getSourceUri();
        Uri outputUri = getOutputUri();

        // Settings go onto the view before the URIs are handed to it.
        applyCropSettings();

        // Both URIs are required; a null for either, or any exception from setImageUri, finishes
        // the activity rather than showing an empty cropper.
        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                finish();
            }
        } else {
            finish();
        }
    }


    private void applyCropSettings() {
        // Crop image view options
        String format = getCompressFormatName();
        // A null or empty name gives null, otherwise the name must match a CompressFormat
        // constant, e.g. "PNG" yields PNG; the next line turns null into JPEG.
        compressFormat = TextUtils.isEmpty(format) ? null : Bitmap.CompressFormat.valueOf(format);
        compressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;
        compressQuality = getCompressQuality();

        cropImageView.setMaxBitmapSize(getMaxBitmapSize());
        cropImageView.setMaxScaleMultiplier(getMaxScaleMultiplier());
        cropImageView.setImageToWrapCropBoundsAnimDuration(500L);

        overlayView.setFreestyleCropEnabled(isFreestyleCropEnabled());

        overlayView.setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));
        overlayView.setCircleDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setCropFrameColor(getResources().getColor(R.color.ucrop_color_default_crop_frame));
        overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        overlayView.setShowCropGrid(isShowCropGrid());
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(getResources().getColor(R.color.ucrop_color_default_crop_grid));
        overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));

        // Aspect ratio options
        getAdditionalSettings();
        getAspectRatios();

        int maxSizeX = getMaxResultSizeX();
        int maxSizeY = getMaxResultSizeY();
        // Limits are applied only when both are positive, so the base hooks' 0 leaves the view's
        // result size limits untouched; StyleCropActivity returns 1920 for both, capping each side
        // at 1920.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    /**
     * Hook for the result height cap; 0 or less means no cap is set in applyCropSettings.
     */
    protected int getMaxResultSizeY() {
        return 0;
    }

    protected int getMaxResultSizeX() {
        return 0;
    }

    /**
     * Hook for the aspect ratios a subclass offers; null by default.
     */
    protected List<AspectRatio> getAspectRatios() {
        return null;
    }

    /**
     * Converts the ratio to a width-over-height float, e.g. 16:9 gives about 1.78, then asks the
     * view to wrap the image around the new crop bounds; ar must not be null.
     */
    protected void setAspectRatio(AspectRatio ar) {
        cropImageView.setTargetAspectRatio(ar.getAspectRatioX() / ar.getAspectRatioY());
        cropImageView.setImageToWrapCropBounds();
    }

    protected int getAdditionalSettings() {
        return 0;
    }

    protected boolean isShowCropGrid() {
        return true;
    }

    private boolean isFreestyleCropEnabled() {
        return false;
    }

    /**
     * Quality passed to cropAndSaveImage; 90 unless overridden.
     */
    protected int getCompressQuality() {
        return 90;
    }

    private float getMaxScaleMultiplier() {
        return 10;
    }

    private int getMaxBitmapSize() {
        return 0;
    }

    /**
     * Hook naming a Bitmap.CompressFormat constant; null or empty falls back to JPEG.
     */
    protected String getCompressFormatName() {
        return null;
    }

    /**
     * Reads the colors first because initViews applies cropBackgroundColor to the frame.
     */
    private void initColors() {
        activeWidgetColor = ContextCompat.getColor(this, R.color.ucrop_color_widget_active);
        logoColor = ContextCompat.getColor(this, R.color.ucrop_color_default_logo);
        cropBackgroundColor = ContextCompat.getColor(this, R.color.ucrop_color_crop_background);

        initViews();
    }

    private void initViews() {
        cropView = (UCropView) findViewById(R.id.ucrop);
        // The image and overlay views come from the UCropView, so the layout must hold one with id
        // ucrop.
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();

        cropImageView.setTransformImageListener(transformListener);
        cropImageView.setScaleEnabled(true);
        // Gesture scaling stays on while rotation is off.
        cropImageView.setRotateEnabled(false);

        (findViewById(R.id.ucrop_frame)).setBackgroundColor(cropBackgroundColor);
    }

    /**
     * Returns the target ratio last set on the view, as width divided by height.
     */
    protected float getCurrentAspectRatio() {
        return cropImageView.getTargetAspectRatio();
    }

    // Swallows touches below the toolbar until the image has finished loading
    private void addClickBlocker() {
        // Built once per activity; it fills the photobox below the toolbar and, because it is
        // clickable, consumes touches until onLoadComplete clears that flag.
        if (clickBlocker == null) {
            this.clickBlocker = new View(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, R.id.toolbar);
            clickBlocker.setLayoutParams(params);
            clickBlocker.setClickable(true);
        }

        ((ViewGroup) findViewById(R.id.ucrop_photobox)).addView(clickBlocker);
    }

    /**
     * Uses the format and quality resolved in applyCropSettings; success or failure arrives
     * through the callback.
     */
    protected void cropImage(BitmapCropCallback bitmapCropCallback) {
        cropImageView.cropAndSaveImage(compressFormat, compressQuality, bitmapCropCallback);
    }

    /**
     * Layout inflated in onCreate; it must contain the ids ucrop, ucrop_frame and ucrop_photobox
     * that onCreate looks up.
     */
    protected abstract int getLayoutId();

    /**
     * Read during onCreate; returning null closes the activity.
     */
    protected abstract Uri getOutputUri();

    /**
     * Read during onCreate; returning null closes the activity.
     */
    protected abstract Uri getSourceUri();
}
