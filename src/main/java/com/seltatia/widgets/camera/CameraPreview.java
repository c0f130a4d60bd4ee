/*
 * A TextureView that shows a camera preview at a fixed aspect ratio and owns the Camera handed to
 * it. setCamera sets the ratio from the camera's picture size and installs a surface listener. It
 * starts the preview if the texture already exists; otherwise the listener starts it once the
 * surface becomes available or changes size. stopPreview stops and releases the camera, then drops
 * the listener and the camera reference.
 */
package com.seltatia.widgets.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import logging.core.ErrorLogger;

public class CameraPreview extends TextureView {
    private Camera camera;
    /**
     * Height-to-width factor used by onMeasure. The default is 4:3 until setCamera replaces it.
     */
    private double ratio = 1.3333333333333333;
    private final SurfaceTextureListener surfaceListener = new SurfaceTextureListener() {
        private void reconfigure(SurfaceTexture surface, int width, int height) {
            ErrorLogger.debug("reconfigure preview:" + width + ":" + height + ":" + (surface == null));
            // The size arguments are only logged. The camera only needs the surface texture, so
            // availability and resize events both just rebind and restart the preview.
            CameraPreview.this.startPreview();
        }

        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            reconfigure(surface, width, height);
        }

        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            reconfigure(surface, width, height);
        }

        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            ErrorLogger.debug("surface destroyed");
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public CameraPreview(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width comes from the parent and the height is ratio × width. For example, with a
        // 1600×1200 picture size the ratio is 1.333, so a view 1080 wide measures 1440 tall.
        setMeasuredDimension(getMeasuredWidth(), (int) (this.ratio * ((double) getMeasuredWidth())));
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * The camera must be opened and configured first. The picture size read here decides the
     * view's shape, so it must already be set.
     */
    public void setCamera(Camera camera) {
        Camera.Size size = camera.getParameters().getPictureSize();
        setRatio((1.0d * ((double) size.width)) / ((double) size.height));
        this.camera = camera;
        setSurfaceTextureListener(this.surfaceListener);
        // This does nothing if the texture is not yet available; the listener installed just above
        // starts the preview later.
        startPreview();
        postInvalidate();
    }

    public void stopPreview() {
        ErrorLogger.debug("stopPreview");
        try {
            if (this.camera != null) {
                this.camera.stopPreview();
                ErrorLogger.debug("stopPreview preview stopped");
                // The listener is removed before release, so a later surface event cannot call
                // setPreviewTexture on a released camera.
                setSurfaceTextureListener(null);
                ErrorLogger.debug("stopPreview listeners nulled");
                this.camera.release();
                ErrorLogger.debug("stopPreview camera released");
                this.camera = null;
            }
        } catch (Exception e) {
            // Failures are logged and swallowed. In that case the camera field may still hold a
            // camera that was not released.
            ErrorLogger.error("Failed to stop preview: " + e.getMessage());
        }
    }

    private void startPreview() {
        ErrorLogger.debug("startPreview");
        try {
            // Both the camera and the texture must exist. Whichever arrives last triggers the real
            // start.
            if (this.camera != null && getSurfaceTexture() != null) {
                this.camera.setPreviewTexture(getSurfaceTexture());
                this.camera.startPreview();
            }
        } catch (Exception e) {
            ErrorLogger.error("Failed to start preview: " + e.getMessage());
        }
    }
}
