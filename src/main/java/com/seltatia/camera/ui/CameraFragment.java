/*
 * Camera screen: it binds the layout with ButterKnife, injects dependencies through
 * CameraComponent, restores saved facing and flash, and wires buttons and volume keys to capture,
 * facing switch, flash cycling, gallery and settings. Camera and storage permissions are requested
 * when the fragment becomes visible, and the camera starts in onResume only once both are granted,
 * stopping again in onPause. A capture records a PhotoTakeEvent, disables the controls and hands
 * the picture bytes to PhotoProcessor off the main thread; the result opens StylesActivity and
 * completion re-enables the controls. Device rotation counter-rotates the buttons.
 */
package com.seltatia.camera.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.cameraview.CameraView;
import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.photo.PhotoTakeEvent;
import com.seltatia.camera.CameraSettings;
import com.seltatia.permissions.PermissionRequester;
import com.seltatia.permissions.PermissionResult;
import com.seltatia.remoteconfig.RemoteConfig;
import com.seltatia.settings2.SettingsDialog;
import com.seltatia.window.WindowUtils;
import com.seltatia.editphoto.ImageStyleParams;
import com.seltatia.editphoto.PhotoProcessor;
import com.seltatia.prompts.AppLaunchPrompt;
import com.seltatia.prompts.InstagramSharePrompt;
import com.seltatia.prompts.PlayStoreRatePrompt;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.rx.ResultCallback;
import com.seltatia.rx.SubscriptionManager;
import com.seltatia.ui.gallery.GalleryActivity;
import com.seltatia.ui.home.VisibilityAwareFragment;
import com.seltatia.widgets.KeyHandler;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CameraFragment extends VisibilityAwareFragment implements KeyHandler {

  @BindView(R.id.camera_screen_view)
  View cameraScreenView;

  @BindView(R.id.camera_view)
  CameraView cameraView;

  @BindView(R.id.capture_button)
  View captureButton;

  @BindView(R.id.rotate_camera)
  View switchCameraButton;

  @BindView(R.id.open_gallery_button)
  View openGalleryButton;

  @BindView(R.id.flashlight_button)
  AppCompatImageButton flashlightButton;

  @BindView(R.id.settings_button)
  View settingsButton;

  @BindView(R.id.camera_rationale)
  View cameraRationale;

  @BindView(R.id.allow_camera_permission_button)
  View allowCameraPermissionButton;

  @Inject
  PhotoProcessor imageProcessor;

  @Inject
  AppLaunchPrompt permissionRequester;

  @Inject
  CameraSettings cameraSettings;

  @Inject
  RemoteConfig cameraTracker;

  /**
   * Returned by ButterKnife.bind; unbinding in onDestroyView nulls every bound view field.
   */
  private Unbinder unbinder;

  /**
   * The permission button's listener reads this field at click time, after it is assigned later in
   * onCreateView.
   */
  PermissionRequester permissions;
  /**
   * Created in onViewCreated and cleared in onDestroyView, which drops any picture processing
   * still subscribed.
   */
  private SubscriptionManager subscriptions;
  /**
   * Replaced on each takePicture; onPictureTaken reports success on the latest one.
   */
  private PhotoTakeEvent captureEvent;
  /**
   * Kept so the next rationale prompt passes the previously shown dialog back to SettingsDialog,
   * which returns the one to keep.
   */
  private Dialog settingsDialog = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    timber.log.Timber.d("onCreateView");
    View root = inflater.inflate(R.layout.camera_fragment, container, false);
    unbinder = ButterKnife.bind(this, root);

    // Injection must come before restoreState below, which uses the injected cameraSettings.
    CameraComponent.builder()
      .appComponent(PrismaApplication.getAppComponent(getContext()))
      .module(new CameraFragmentModule(getActivity(),this))
      .build()
      .inject(this);

    cameraSettings.restoreState(cameraView);

    captureButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        takePicture();
      }
    });

    // Controls start disabled, which also hides the rationale view; startCamera enables them once
    // permissions are granted.
    setControlsEnabled(false);

    switchCameraButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchCamera();
      }
    });

    openGalleryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openGallery();
      }
    });

    flashlightButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleFlash();
      }
    });

    settingsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openSettings();
      }
    });

    allowCameraPermissionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        permissions.requestPermissionsDirectly("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
      }
    });

    permissions = PermissionRequester.forFragment(this);

    initCameraCallbacks();

    WindowUtils.setTranslucentStatus(getActivity());

    updateFlashIcon();
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    subscriptions = SubscriptionManager.create();
    timber.log.Timber.d("onViewCreated");

    // Results delivered by PermissionRequester are routed to handlePermissionResult.
    permissions.setCallback(new Action1<PermissionResult>() {
      @Override
      public void call(PermissionResult permissionResult) {
        handlePermissionResult(permissionResult);
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    WindowUtils.keepScreenOn(getActivity());
    timber.log.Timber.d("onResume");
    // Without both permissions the camera stays stopped and the controls disabled until a later
    // resume finds them granted.
    if (permissions.arePermissionsGranted("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))
      startCamera();
  }

  private void startCamera(){
    // Each start first calls cancelPending, which shows the AppLaunchPrompt configured in
    // initCameraCallbacks.
    cancelPending();
    setControlsEnabled(true);
    cameraView.start();
    // The listener is added after start() and removed in onPause before stop(), so picture and
    // rotation callbacks arrive only while the camera runs.
    cameraView.addCallback(cameraListener);
  }

  @Override
  public void onVisible() {
    timber.log.Timber.d("onSelected");
    // Requests both permissions each time the fragment becomes visible.
    permissions.requestPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
  }

  @Override
  public void onPause() {
    super.onPause();
    timber.log.Timber.d("onPause");
    WindowUtils.allowScreenOff(getActivity());
    cameraView.removeCallback(cameraListener);
    cameraView.stop();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    timber.log.Timber.d("onDestroyView");

    // Facing and flash are saved from the view before unbind clears the cameraView field.
    cameraSettings.saveState(cameraView);
    subscriptions.clear();
    unbinder.unbind();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    timber.log.Timber.d("onRequestPermissionsResult");
    // Forwards the framework's permission result to PermissionRequester.
    this.permissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public boolean handleKey(int keyCode, KeyEvent event) {
    // Volume up and down act as a shutter only while the capture button is enabled, so they are
    // blocked during capture and processing too.
    if (captureButton.isEnabled() && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
      // Both key-down and key-up return true, but only key-up captures, so one press takes one
      // picture.
      if (event.getAction() == KeyEvent.ACTION_UP) {
        takePicture();
      }
      return true;
    }

    return false;
  }

  private void processPicture(byte[] data) {
    // Processing runs on the io scheduler and results arrive on the main thread, where starting an
    // activity and touching views is allowed.
    Observable<ImageStyleParams> processing = imageProcessor.processBytes(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    // Subscribing through subscriptions ties the work to the view's lifetime, since onDestroyView
    // clears it.
    subscriptions.subscribeWithCallback(processing, new ResultCallback<ImageStyleParams>() {
      @Override
      public void onNext(ImageStyleParams params) {
        StylesActivity.start2(getActivity(), params.width, params.height, params.hdWidth, params.hdHeight);
      }

      @Override
      public void onError(Throwable e) {
        timber.log.Timber.e(e, "failed to save picture");
      }

      @Override
      public void onCompleted() {
        // The controls disabled by takePicture are re-enabled here, after processing completes.
        setControlsEnabled(true);
      }
    });
  }

  private void handlePermissionResult(PermissionResult result) {
    // A permanent denial shows the in-screen rationale with its allow button; otherwise, when a
    // rationale is needed, a dialog pointing to the app settings is shown.
    if (result.permanentlyDenied) {
      showCameraRationale();
    } else if (result.isRationaleNeeded()) {
      settingsDialog = SettingsDialog.showSettingsDialog(getActivity(), settingsDialog, R.string.open_settings_camera_and_storage);
    }
  }

  private void setControlsEnabled(boolean isEnabled) {
    captureButton.setEnabled(isEnabled);
    switchCameraButton.setEnabled(isEnabled);
    flashlightButton.setEnabled(isEnabled);
    openGalleryButton.setEnabled(isEnabled);
    // Every call hides the rationale, whether it enables or disables the controls.
    cameraRationale.setVisibility(View.GONE);
  }

  private void showCameraRationale() {
    cameraRationale.setVisibility(View.VISIBLE);
  }

  private void takePicture() {
    boolean isFrontFacing = cameraView.isFacingFront();
    // captureEvent must be set here before the picture callback calls trackSuccess() on it.
    captureEvent = new PhotoTakeEvent(isFrontFacing, cameraView.isLandscape());
    captureEvent.trackInitiation();

    cameraView.takePicture();
    // Disabling the controls blocks a second capture until processPicture's onCompleted enables
    // them again.
    setControlsEnabled(false);
  }

  private void switchCamera() {
    // Flash is saved for the facing before cameraView.switchFacing() and reapplied for the facing after it,
    // so each facing keeps its own mode.
    cameraSettings.saveFlash(cameraView);
    cameraView.switchFacing();
    cameraSettings.applyFlash(cameraView);
    updateFlashIcon();
  }

  private void toggleFlash() {
    cameraView.cycleFlash();
    updateFlashIcon();
  }

  private void updateFlashIcon() {
    int flashIcon = R.drawable.ic_flash_off_white_24dp;
    // Hidden when cameraView.canSwitchFacing() is false; nothing in this class makes it visible again.
    if (!cameraView.canSwitchFacing()){
      switchCameraButton.setVisibility(View.GONE);
    }
    // FLASH_AUTO shows the auto icon, FLASH_ON the on icon, and FLASH_OFF or any other value the off icon.
    switch (cameraView.getFlash()) {
      case CameraView.FLASH_AUTO:
        flashIcon = R.drawable.ic_flash_auto_white_24dp;
        break;
      case CameraView.FLASH_ON:
        flashIcon = R.drawable.ic_flash_on_white_24dp;
        break;
      case CameraView.FLASH_OFF:
      default:
        break;
    }

    // The chosen icon is loaded as a vector drawable through VectorDrawableCompat.
    VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), flashIcon, null);
    flashlightButton.setImageDrawable(drawable);
  }

  private void openGallery() {
    GalleryActivity.startWithTransition(getActivity(), openGalleryButton);
  }

  private void openSettings() {
    SettingsActivity.start(getActivity());
  }

  /**
   * Registered in startCamera and removed in onPause.
   */
  private CameraView.Callback cameraListener = new CameraView.Callback() {
    @Override
    public void onPictureTaken(CameraView cameraView, byte[] data) {
      super.onPictureTaken(cameraView, data);

      // Success is recorded on the event from the matching takePicture before the bytes are
      // processed.
      captureEvent.trackSuccess();
      processPicture(data);
    }

    @Override
    public void onCameraOpened(CameraView cameraView) {
      super.onCameraOpened(cameraView);
    }

  @Override
  public void onRotationChanged(int i) {
    super.onRotationChanged(i);
    rotateControls(i);
  }
};

  private void initCameraCallbacks() {
    PlayStoreRatePrompt playStore = new PlayStoreRatePrompt(getActivity());
    InstagramSharePrompt instagram = new InstagramSharePrompt(getActivity());
    // Configures the injected AppLaunchPrompt with the Play Store rate and Instagram share
    // prompts; cancelPending later calls show() on it.
    permissionRequester.setConditions(playStore, instagram);
  }

  private void cancelPending() {
    permissionRequester.show();
  }

  private void rotateControls(int angle) {
    // counter-rotate the controls, turning them the shorter way round
    int rotation = (360 - angle) % 360;
    if (rotation > 180) {
      rotation = rotation - 360;
    }

    rotateView(captureButton, rotation);
    rotateView(flashlightButton, rotation);
    rotateView(openGalleryButton, rotation);
    rotateView(switchCameraButton, rotation);
  }

  private void rotateView(View view, int rotation) {
    // Animates from the view's current rotation to the target angle.
    view.animate()
      .rotation(rotation)
      .start();
  }
}
