/*
 * Gallery screen that converts a picked image Uri into style parameters off the main thread and
 * then opens the styles screen with the resulting sizes. It records an analytics event for every
 * pick.
 */
package com.seltatia.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.seltatia.analytics.photo.PhotoPickEvent;
import com.seltatia.editphoto.ImageStyleParams;
import com.seltatia.rx.ResultCallback;
import com.seltatia.styles.ui.StylesActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GalleryActivity extends BaseGalleryActivity {

    public static void startWithTransition(Activity activity, View view) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        // The scale-up animation starts as a 200 by 200 pixel rectangle at the top-left corner (0,
        // 0) of the tapped view.
        activity.startActivity(intent, ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, 200, 200).toBundle());
    }

    @Override
    protected void onImagePicked(Uri uri) {
        // processUri runs on the IO scheduler and its results arrive on the main thread, where
        // openStyles starts an activity.
        Observable<ImageStyleParams> prepareImage = imagePreparer.processUri(uri).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // Held in the create scope rather than the pause or stop scopes. Each emitted params value
        // opens StylesActivity, and errors are only logged.
        createSubscriptions.subscribeWithCallback(prepareImage, new ResultCallback<ImageStyleParams>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ImageStyleParams params) {
                openStyles(params);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e, "failed to prepare image");
            }
        });

        // Tracked as soon as the work is scheduled, whether or not preparing the image later
        // succeeds.
        trackPickedPhoto();
    }

    private void openStyles(ImageStyleParams params) {
        // Passes both the regular and the HD width and height from the prepared params.
        StylesActivity.start2(this, params.width, params.height, params.hdWidth, params.hdHeight);
    }

    private void trackPickedPhoto() {
        new PhotoPickEvent().track();
    }
}
