package com.seltatia.camera.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.filestorage.FileStorage;
import com.seltatia.permissions.PermissionRequester;
import com.seltatia.permissions.PermissionResult;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.rx.NoOpCallback;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.util.Singleton;
import com.seltatia.widgets.camera.CameraStateProvider;
import com.seltatia.widgets.camera.SquareCameraView;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Takes a square profile picture. The result carries the JPEG file as a file Uri; without the
 * camera permission the screen closes with no result.
 */
public class ProfileCameraActivity extends BaseActivity {

    private static final String CAMERA_PERMISSION = "android.permission.CAMERA";

    private SquareCameraView cameraView;
    private View captureButton;
    private View switchCameraButton;

    private PermissionRequester permissions;
    private File pictureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_camera_activity);

        cameraView = (SquareCameraView) findViewById(R.id.camera_view);
        captureButton = findViewById(R.id.capture_button);
        switchCameraButton = findViewById(R.id.rotate_camera);

        cameraView.setCameraStateProvider(new MemoryCameraState());
        pictureFile = new FileStorage(this).getCacheFile("profile_camera", "profile_picture.jpg");

        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        if (!cameraView.hasFrontCamera()) {
            switchCameraButton.setVisibility(View.GONE);
        }

        permissions = PermissionRequester.forActivity(this);
        permissions.setCallback(new Action1<PermissionResult>() {
            @Override
            public void call(PermissionResult result) {
                if (result.granted) {
                    openCamera();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissions.arePermissionsGranted(CAMERA_PERMISSION)) {
            openCamera();
        } else {
            permissions.requestPermissions(CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Not tied to a scope, so the release runs even while the activity goes away.
        cameraView.releaseCamera().subscribe(new ErrorSubscriber<Singleton>());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
        permissions.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
    }

    private void openCamera() {
        setControlsEnabled(false);
        resumeSubscriptions.subscribeSingle(cameraView.openCamera().observeOn(AndroidSchedulers.mainThread()), new NoOpCallback<Singleton>() {
            @Override
            public void onNext(Singleton singleton) {
                setControlsEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to open camera");
            }
        });
    }

    private void switchCamera() {
        setControlsEnabled(false);
        resumeSubscriptions.subscribeSingle(cameraView.switchCamera().observeOn(AndroidSchedulers.mainThread()), new NoOpCallback<Singleton>() {
            @Override
            public void onNext(Singleton singleton) {
                setControlsEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to switch camera");
            }
        });
    }

    private void takePicture() {
        setControlsEnabled(false);
        resumeSubscriptions.subscribeWithCallback(cameraView.takePicture(pictureFile).observeOn(AndroidSchedulers.mainThread()).<Singleton>toObservable(), new ResultCallback<Singleton>() {
            // onCompleted follows onError too, so it needs to know whether the capture failed.
            private boolean failed;

            @Override
            public void onNext(Singleton singleton) {
            }

            @Override
            public void onError(Throwable e) {
                failed = true;
                timber.log.Timber.e(e, "failed to take picture");
                // A capture needs a fresh open, see SquareCameraView.takePicture.
                openCamera();
            }

            @Override
            public void onCompleted() {
                if (failed) {
                    return;
                }
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(pictureFile)));
                finish();
            }
        });
    }

    private void setControlsEnabled(boolean enabled) {
        captureButton.setEnabled(enabled);
        switchCameraButton.setEnabled(enabled);
    }

    /**
     * Keeps the chosen camera and flash mode for the life of this screen.
     */
    private static class MemoryCameraState implements CameraStateProvider {
        private Integer cameraId;
        private String flashMode;

        @Override
        public Integer getCameraId() {
            return cameraId;
        }

        @Override
        public String getFlashMode() {
            return flashMode;
        }

        @Override
        public void setFlashModeName(String name) {
            flashMode = name;
        }

        @Override
        public void setSelectedCameraId(int id) {
            cameraId = id;
        }
    }
}
