/*
 * Saves and restores a CameraView's facing and flash mode in PreferenceStore, keeping a separate
 * flash mode per facing. restoreState sets the facing first, so applyFlash then reads the flash
 * stored for that facing; saveState stores both from the view's current values.
 */
package com.seltatia.camera;

import com.google.android.cameraview.CameraView;
import com.seltatia.api.PreferenceStore;

public class CameraSettings {

  private final PreferenceStore preferences;

  public CameraSettings(PreferenceStore preferences) {
    this.preferences = preferences;
  }

  public void restoreState(CameraView cameraView) {
    cameraView.setFacing(getFacing());
    applyFlash(cameraView);
  }

  public void applyFlash(CameraView cameraView) {
    cameraView.setFlash(getFlashMode(cameraView.getFacing()));
  }

  public void saveState(CameraView cameraView) {
    saveFlash(cameraView);
    saveFacing(cameraView.getFacing());
  }

  public void saveFlash(CameraView cameraView) {
    saveFlashMode(cameraView.getFlash(), cameraView.getFacing());
  }

  // flash mode is stored separately for each facing
  private int getFlashMode(int facing) {
    // The key is the prefix plus the facing number, so facing 1 reads "camera_flash_mode_21"; 0 is
    // returned when nothing is stored.
    return preferences.getInt("camera_flash_mode_2" + facing, 0);
  }

  private void saveFlashMode(int flashMode, int facing) {
    preferences.putInt("camera_flash_mode_2" + facing, flashMode);
  }

  private int getFacing() {
    return preferences.getInt("camera_id_2", 0);
  }

  private void saveFacing(int facing) {
    preferences.putInt("camera_id_2", facing);
  }
}
