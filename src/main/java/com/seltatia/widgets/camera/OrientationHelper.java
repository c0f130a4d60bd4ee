/*
 * Watches device motion and reports the display rotation in degrees to one callback. It reports
 * only when the rotation actually changes, and once immediately on start. start and stop bracket
 * the listening. The callback must be set before start, because dispatch calls it without a null
 * check.
 */
package com.seltatia.widgets.camera;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;

class OrientationHelper {
    /**
     * Maps Display rotation values 0–3 to degrees 0, 90, 180 and 270.
     */
    private static final SparseIntArray DEGREES_BY_ROTATION = new SparseIntArray();
    private OrientationCallback callback;
    private Display display;
    private final OrientationEventListener listener;
    /**
     * Last dispatched value in degrees.
     */
    private int orientation = 0;

    interface OrientationCallback {
        void onOrientationChanged(int i);
    }

    static {
        DEGREES_BY_ROTATION.put(0, 0);
        DEGREES_BY_ROTATION.put(1, 90);
        DEGREES_BY_ROTATION.put(2, 180);
        DEGREES_BY_ROTATION.put(3, 270);
    }

    public OrientationHelper(Context context) {
        this.listener = new OrientationEventListener(context) {
            // Survives stop and start. After a restart, start's own dispatch still reports the
            // current value.
            private int lastRotation = -1;

            public void onOrientationChanged(int degrees) {
                // Sensor readings of -1 (orientation unknown) and events after stop, when the
                // display is null, are ignored.
                if (degrees != -1 && OrientationHelper.this.display != null) {
                    int rotation = OrientationHelper.this.display.getRotation();
                    // The sensor fires continuously, but only a change in display rotation is
                    // passed on. For example, tilting within portrait never reaches the callback.
                    if (this.lastRotation != rotation) {
                        this.lastRotation = rotation;
                        OrientationHelper.this.dispatchOrientation(OrientationHelper.DEGREES_BY_ROTATION.get(rotation));
                    }
                }
            }
        };
    }

    public void start(Display display) {
        this.display = display;
        this.listener.enable();
        // Reports the current rotation at once, so the listener starts with a value even if the
        // device never moves.
        dispatchOrientation(DEGREES_BY_ROTATION.get(display.getRotation()));
    }

    public void stop() {
        this.listener.disable();
        this.display = null;
    }

    private void dispatchOrientation(int newOrientation) {
        this.orientation = newOrientation;
        this.callback.onOrientationChanged(newOrientation);
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }
}
