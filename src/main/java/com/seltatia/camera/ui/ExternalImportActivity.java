/*
 * Entry point for images shared from other apps: after injecting PhotoProcessor it reads an
 * ACTION_SEND intent with an image MIME type, processes the shared URI off the main thread, then
 * opens StylesActivity and finishes. Any other intent opens the home screen's camera tab, and a
 * processing failure logs the error and does the same.
 */
package com.seltatia.camera.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ngha.saman.R;
import com.seltatia.PrismaApplication;
import com.seltatia.editphoto.ImageStyleParams;
import com.seltatia.editphoto.PhotoProcessor;
import com.seltatia.styles.ui.StylesActivity;
import com.seltatia.rx.ResultCallback;
import com.seltatia.ui.BaseActivity;
import com.seltatia.ui.home.HomeActivity;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExternalImportActivity extends BaseActivity {

  @Inject
  PhotoProcessor pictureProcessor;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.starter_activity);

    ExternalImportComponent.builder()
      .appComponent(PrismaApplication.getAppComponent(this))
      .build()
      .inject(this);

    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();

    Uri imageUri = null;

    // Only a send action whose MIME type starts with "image/" is imported; another action or a
    // null type leaves imageUri null.
    if (Intent.ACTION_SEND.equals(action) && type != null) {
      if (type.startsWith("image/")) {
        imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        importImage(imageUri);
      }
    }

    // Home is started whenever no URI was read, which covers every intent that is not an image
    // share.
    if (imageUri == null) {
      HomeActivity.start(this, HomeActivity.CAMERA_TAB);
    }
  }

  private void importImage(Uri imageUri) {
    // Reading and processing the image run on io, with callbacks on the main thread where
    // activities can be started.
    Observable<ImageStyleParams> processing = pictureProcessor.processUri(imageUri)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());


    createSubscriptions.subscribeWithCallback(processing, new ResultCallback<ImageStyleParams>() {
      @Override
      public void onNext(ImageStyleParams params) {
        openStyles(params);
      }

      @Override
      public void onError(Throwable e) {
        // Failures are logged and fall back to the home screen's camera tab.
        timber.log.Timber.e(e, "failed to prepare image");
        HomeActivity.start(ExternalImportActivity.this, HomeActivity.CAMERA_TAB);
        finish();
      }

      @Override
      public void onCompleted() {
      }
    });
  }

  private void openStyles(ImageStyleParams params) {
    StylesActivity.start2(this, params.width, params.height, params.hdWidth, params.hdHeight);
    // finish removes this pass-through screen, so going back from the styles screen does not
    // return to it.
    finish();
  }

}
