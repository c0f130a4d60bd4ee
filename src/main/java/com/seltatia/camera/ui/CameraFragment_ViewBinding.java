/*
 * Connects CameraFragment's view fields to the inflated layout: the constructor looks up each id
 * in the source view and stores the result in the matching field, and unbind sets those fields and
 * its own target to null. ButterKnife.bind in CameraFragment returns this object, and
 * onDestroyView calls unbind on it.
 */
package com.seltatia.camera.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.ngha.saman.R;

public class CameraFragment_ViewBinding<T extends CameraFragment> implements Unbinder {
  protected T target;

  public CameraFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when an id is missing from
    // the layout; the AsType variant also casts to the given class.
    target.cameraScreenView = Utils.findRequiredView(source, R.id.camera_screen_view, "field 'cameraScreenView'");
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.captureButton = Utils.findRequiredView(source, R.id.capture_button, "field 'captureButton'");
    target.switchCameraButton = Utils.findRequiredView(source, R.id.rotate_camera, "field 'switchCameraButton'");
    target.openGalleryButton = Utils.findRequiredView(source, R.id.open_gallery_button, "field 'openGalleryButton'");
    target.flashlightButton = Utils.findRequiredViewAsType(source, R.id.flashlight_button, "field 'flashlightButton'", AppCompatImageButton.class);
    target.settingsButton = Utils.findRequiredView(source, R.id.settings_button, "field 'settingsButton'");
    target.cameraRationale = Utils.findRequiredView(source, R.id.camera_rationale, "field 'cameraRationale'");
    target.allowCameraPermissionButton = Utils.findRequiredView(source, R.id.allow_camera_permission_button, "field 'allowCameraPermissionButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cameraScreenView = null;
    target.cameraView = null;
    target.captureButton = null;
    target.switchCameraButton = null;
    target.openGalleryButton = null;
    target.flashlightButton = null;
    target.settingsButton = null;
    target.cameraRationale = null;
    target.allowCameraPermissionButton = null;

    this.target = null;
  }
}
