/*
 * A square view that hosts a CameraPreview and drives the camera lifecycle. Calls must come in
 * this order: provider set, then openCamera, then takePicture. The selected camera id and flash
 * mode persist through the CameraStateProvider, which must be set before any method that reads the
 * camera id. openCamera opens and configures the camera on the io scheduler, using
 * OrientationHelper's latest display rotation, and hands the camera to the preview. takePicture
 * then captures one JPEG and saves it as a square through PictureSaver. Flash cycling and camera
 * switching also read and write the provider, so the choices survive reopening.
 */
package com.seltatia.widgets.camera;

import android.content.Context;
import android.hardware.Camera;
import android.support.v4.hardware.display.DisplayManagerCompat;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.seltatia.util.Singleton;
import com.seltatia.widgets.SquareFrameLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Single;
import rx.schedulers.Schedulers;

public class SquareCameraView extends SquareFrameLayout {
    /**
     * The same instance the preview owns and releases. A null value means no usable camera, and
     * the flash getters then report DISABLED.
     */
    private Camera camera = null;
    private int compressQuality = 90;
    private int displayOrientation = 0;
    private OrientationHelper.OrientationCallback orientationCallback = new OrientationHelper.OrientationCallback() {
        @Override
        public void onOrientationChanged(int orientation) {
            SquareCameraView.this.setDisplayOrientation(orientation);
        }
    };
    private OrientationHelper orientationHelper;
    /**
     * Set only after a successful open and cleared by takePicture, so each open allows one
     * capture.
     */
    private boolean pictureRequested = false;
    private CameraPreview preview;
    private CameraStateProvider stateProvider;

    public SquareCameraView(Context context) {
        super(context);
        initView(context, null);
    }

    public SquareCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SquareCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.preview = new CameraPreview(context);
        this.orientationHelper = new OrientationHelper(getContext());
        // MATCH_PARENT in both directions, centred (gravity 17).
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1, 17);
        this.preview.setLayoutParams(params);
        addView(this.preview);
        this.orientationHelper.setCallback(this.orientationCallback);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Display 0 is the default display. start dispatches at once, so displayOrientation is
        // current before any camera opens.
        this.orientationHelper.start(DisplayManagerCompat.getInstance(getContext()).getDisplay(0));
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.orientationHelper.stop();
    }

    public void setCameraStateProvider(CameraStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    /**
     * Nothing runs until the Single is subscribed. Open or configure failures arrive as onError.
     */
    public Single<Singleton> openCamera() {
        return Single.fromCallable(new Callable<Singleton>() {
            public Singleton call() throws Exception {
                SquareCameraView.this.startCamera();
                return Singleton.getInstance();
            }
        }).subscribeOn(Schedulers.io());
    }

    public Single<Singleton> releaseCamera() {
        // Cleared right away so flash and orientation calls stop touching the camera. The preview
        // keeps its own reference until the io task stops and releases it.
        this.camera = null;
        return Single.fromCallable(new Callable<Singleton>() {
            public Singleton call() throws Exception {
                SquareCameraView.this.stopPreview();
                return Singleton.getInstance();
            }
        }).subscribeOn(Schedulers.io());
    }

    public Completable takePicture(final File file) {
        if (this.pictureRequested) {
            // The flag is consumed when takePicture is called, even if the result is never
            // subscribed. A second call before reopening gets a CameraException.
            this.pictureRequested = false;
            return Completable.create(new Completable.OnSubscribe() {
                public void call(final CompletableSubscriber subscriber) {
                    try {
                        // Shutter and raw callbacks are null, so only the JPEG callback delivers
                        // data.
                        SquareCameraView.this.camera.takePicture(null, null, new Camera.PictureCallback() {
                            public void onPictureTaken(byte[] data, Camera camera) {
                                try {
                                    // Saving runs inside the camera callback, and the subscriber
                                    // completes only after the file is written.
                                    SquareCameraView.this.savePicture(data, file);
                                    subscriber.onCompleted();
                                } catch (Throwable e) {
                                    subscriber.onError(e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io());
        }
        return Completable.error(new CameraException());
    }

    private int getCameraId() {
        Integer camId = this.stateProvider.getCameraId();
        // With no stored selection, camera 0 is chosen and written back to the provider.
        if (camId == null) {
            camId = Integer.valueOf(0);
            setSelectedCameraId(camId.intValue());
        }
        return camId.intValue();
    }

    private void setSelectedCameraId(int id) {
        this.stateProvider.setSelectedCameraId(id);
    }

    private void startCamera() {
        // Any camera the preview still holds is stopped and released before a new open. If the
        // open or configuration throws, the preview is left without a camera and pictureRequested
        // stays false.
        this.camera = null;
        stopPreview();
        configureCamera();
        this.preview.setCamera(this.camera);
        this.pictureRequested = true;
    }

    private void stopPreview() {
        this.preview.stopPreview();
    }

    private void configureCamera() {
        Camera opened = Camera.open(getCameraId());
        this.camera = opened;
        // A configuration failure releases the camera that was just opened and rethrows, so the
        // camera is not left open with no owner.
        try {
            this.camera.setDisplayOrientation(CameraUtils.getDisplayOrientation(this.displayOrientation, getCameraId()));
            Camera.Parameters parameters = this.camera.getParameters();
            CameraUtils.setContinuousFocus(parameters);
            Camera.Size bestPictureSize = CameraUtils.getBestPictureSize(parameters);
            // The preview size is matched to the picture size's shape, which keeps the preview's
            // aspect ratio consistent with the saved picture.
            Camera.Size bestPreviewSize = CameraUtils.getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), bestPictureSize.width, bestPictureSize.height);
            parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);
            parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            applyFlashMode(parameters);
            this.camera.setParameters(parameters);
        } catch (RuntimeException e) {
            this.camera = null;
            opened.release();
            throw e;
        }
    }

    private void applyFlashMode(Camera.Parameters parameters) {
        String flashMode = this.stateProvider.getFlashMode();
        List<String> modes = parameters.getSupportedFlashModes();
        if (flashMode != null && modes != null && modes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
    }

    private void savePicture(byte[] data, File file) throws Exception {
        // The rotation uses screen rotation 0, that is, the sensor angle relative to the natural
        // orientation, not the current display rotation. The saved image is therefore upright in
        // the device's natural orientation.
        new PictureSaver().save(data, file, isFrontCamera(), CameraUtils.getDisplayOrientation(0, getCameraId()), this.compressQuality);
    }

    public Single<Singleton> switchCamera() {
        int newIndex;
        // Toggles between ids 0 and 1. Any stored id other than 0 switches to 0.
        if (getCameraId() == 0) {
            newIndex = 1;
        } else {
            newIndex = 0;
        }
        // When there is no front camera, the selection and the open camera are left as they are,
        // and an already-completed Single is returned.
        if (newIndex != 1 || hasFrontCamera()) {
            setSelectedCameraId(newIndex);
            return openCamera();
        }
        return Single.just(Singleton.getInstance());
    }

    public FlashMode getFlashMode() {
        FlashMode mode = FlashMode.DISABLED;
        if (this.camera == null) {
            return FlashMode.DISABLED;
        }
        // Modes other than on, off and auto, such as torch, are reported as DISABLED.
        String flashMode = this.camera.getParameters().getFlashMode();
        if (flashMode == null) {
            return FlashMode.DISABLED;
        }
        if ("on".equals(flashMode)) {
            return FlashMode.ON;
        }
        if ("off".equals(flashMode)) {
            return FlashMode.OFF;
        }
        if ("auto".equals(flashMode)) {
            return FlashMode.AUTO;
        }
        return mode;
    }

    public boolean isFrontCamera() {
        return 1 == getCameraId();
    }

    public boolean hasFrontCamera() {
        return getContext().getPackageManager().hasSystemFeature("android.hardware.camera.front");
    }

    /**
     * Steps on → off → auto → on, moving only when the next mode is supported. For example, with
     * "off" current and supported modes [off, on], nothing changes and DISABLED is returned.
     */
    public FlashMode cycleFlashMode() {
        FlashMode mode = FlashMode.DISABLED;
        if (this.camera == null) {
            return FlashMode.DISABLED;
        }
        Camera.Parameters parameters = this.camera.getParameters();
        String flashMode = parameters.getFlashMode();
        List<String> modes = parameters.getSupportedFlashModes();
        if (flashMode == null || modes == null) {
            return FlashMode.DISABLED;
        }
        if ("on".equals(flashMode) && supportsMode("off", modes)) {
            setFlashMode(parameters, "off");
            this.camera.setParameters(parameters);
            mode = FlashMode.OFF;
        } else if ("off".equals(flashMode) && supportsMode("auto", modes)) {
            setFlashMode(parameters, "auto");
            this.camera.setParameters(parameters);
            mode = FlashMode.AUTO;
        } else if ("auto".equals(flashMode) && supportsMode("on", modes)) {
            setFlashMode(parameters, "on");
            this.camera.setParameters(parameters);
            mode = FlashMode.ON;
        }
        return mode;
    }

    private void setFlashMode(Camera.Parameters parameters, String flashMode) {
        parameters.setFlashMode(flashMode);
        // Persisting the name lets configureCamera apply the same mode on the next open or camera
        // switch.
        this.stateProvider.setFlashModeName(flashMode);
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    private boolean isCameraOpen() {
        return this.camera != null;
    }

    private boolean supportsMode(String modeName, List<String> modes) {
        return modes.contains(modeName);
    }

    /**
     * Called from the orientation callback. The angle is stored even while the camera is closed,
     * so the next configureCamera uses it.
     */
    private void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        if (isCameraOpen()) {
            this.camera.setDisplayOrientation(CameraUtils.getDisplayOrientation(this.displayOrientation, getCameraId()));
        }
    }

    public TextureView getTextureView() {
        return this.preview;
    }
}
