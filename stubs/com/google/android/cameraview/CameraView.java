// Stand-in for the modified fork of Google's android-cameraview CameraView (not served on Maven Central): opens no camera; takePicture() delivers a JPEG encoded from a plain generated bitmap.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    private static final int PICTURE_WIDTH = 1440;
    private static final int PICTURE_HEIGHT = 1920;

    /**
     * Receives the view's events. Every method does nothing unless overridden.
     */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        /**
         * The device rotation in degrees (0, 90, 180 or 270), sent when it changes while started.
         */
        public void onRotationChanged(int rotation) {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OrientationEventListener orientationListener;
    private int facing = FACING_BACK;
    private int flash = FLASH_OFF;
    private int rotation = 0;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        if (!isInEditMode()) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation == ORIENTATION_UNKNOWN) {
                        return;
                    }
                    int snapped = ((orientation + 45) / 90 * 90) % 360;
                    if (snapped != rotation) {
                        rotation = snapped;
                        for (Callback callback : new ArrayList<>(callbacks)) {
                            callback.onRotationChanged(snapped);
                        }
                    }
                }
            };
        }
    }

    public void start() {
        if (orientationListener != null && orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
    }

    public void stop() {
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Encodes a generated picture (a gradient whose colours follow the facing) on a worker thread
     * and hands the JPEG bytes to the callbacks on the main thread.
     */
    public void takePicture() {
        final int pictureFacing = facing;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final byte[] jpeg = encodePicture(pictureFacing);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Callback callback : new ArrayList<>(callbacks)) {
                            callback.onPictureTaken(CameraView.this, jpeg);
                        }
                    }
                });
            }
        }, "CameraView-picture").start();
    }

    private static byte[] encodePicture(int pictureFacing) {
        Bitmap bitmap = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int top = pictureFacing == FACING_FRONT ? Color.rgb(230, 140, 60) : Color.rgb(60, 120, 220);
        int bottom = pictureFacing == FACING_FRONT ? Color.rgb(120, 40, 90) : Color.rgb(30, 160, 90);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, 0, 0, PICTURE_HEIGHT, top, bottom, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, PICTURE_WIDTH, PICTURE_HEIGHT, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    public void setFacing(int facing) {
        this.facing = facing == FACING_FRONT ? FACING_FRONT : FACING_BACK;
    }

    public int getFacing() {
        return facing;
    }

    /**
     * Turns from the back to the front facing and the other way round.
     */
    public void switchFacing() {
        setFacing(facing == FACING_FRONT ? FACING_BACK : FACING_FRONT);
    }

    /**
     * Both facings are available in this stand-in.
     */
    public boolean canSwitchFacing() {
        return true;
    }

    public boolean isFacingFront() {
        return facing == FACING_FRONT;
    }

    public boolean isLandscape() {
        return rotation == 90 || rotation == 270;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public int getFlash() {
        return flash;
    }

    /**
     * Goes off, on, auto, and back to off.
     */
    public void cycleFlash() {
        switch (flash) {
            case FLASH_OFF:
                flash = FLASH_ON;
                break;
            case FLASH_ON:
                flash = FLASH_AUTO;
                break;
            default:
                flash = FLASH_OFF;
                break;
        }
    }
}
