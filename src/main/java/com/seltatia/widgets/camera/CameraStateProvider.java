/*
 * Stores the selected camera id and the flash mode name between camera openings.
 */
package com.seltatia.widgets.camera;

public interface CameraStateProvider {
    Integer getCameraId();

    String getFlashMode();

    void setFlashModeName(String str);

    void setSelectedCameraId(int i);
}
