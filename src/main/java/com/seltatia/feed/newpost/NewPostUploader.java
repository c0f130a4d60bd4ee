/*
 * Uploads a new feed post as a multipart request and publishes its progress as UploadState values.
 * The request carries the title, the style id, the JPEG file and, when known, the device's last
 * coordinates. startUpload records the payload and flags, pushes a starting state, then subscribes
 * to an emitter-backed observable that wraps the asynchronous Retrofit call and relays byte
 * progress from ProgressRequestBody. Progress is sampled and fed into stateSubject, which replays
 * the latest state to late subscribers. The kept payload lets retry() send it again, and cancel()
 * unsubscribes, which cancels the HTTP call.
 */
package com.seltatia.feed.newpost;

import com.seltatia.analytics.social.FeedPostUpload;
import com.seltatia.api2.PostResponse;
import com.seltatia.api2.PostUploadApi;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedItemMapper;
import com.seltatia.rx.ErrorSubscriber;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.AsyncEmitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class NewPostUploader {

    private Subscription uploadSubscription;
    private boolean uploading;
    private boolean uploadCompleted;
    /**
     * Payload of the upload in progress or of the last failed one; reset() clears it, so retry()
     * and cancel() can only act while it is set.
     */
    private PostPayload pendingPost;
    /**
     * A BehaviorSubject replays its latest state to each new subscriber; resetStates() swaps in a
     * fresh one, so subscribers of the old subject stop getting updates and must call states()
     * again.
     */
    private BehaviorSubject<UploadState> stateSubject = BehaviorSubject.create();
    private FeedPostUpload analyticsTracker;
    private final PostUploadApi api;
    private LocationHelper locationProvider;

    public NewPostUploader(PostUploadApi api, LocationHelper locationProvider) {
        this.api = api;
        this.locationProvider = locationProvider;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * True once the last started upload has delivered its post, until the next upload starts.
     */
    public boolean isUploadCompleted() {
        return uploadCompleted;
    }

    /**
     * Called once the posted item has been placed in the feed: forgets the finished payload and
     * its states, so later subscribers don't get the finished post again.
     */
    public void completeUpload() {
        reset();
        resetStates();
    }

    public Observable<UploadState> states() {
        return stateSubject;
    }

    /**
     * Needs a pending payload: after cancel() or completeUpload() pendingPost is null, and
     * startUpload reads payload.styleId from it straight away.
     */
    public void retry() {
        startUpload(pendingPost, true);
    }

    public boolean cancel() {
        if (pendingPost != null) {
            timber.log.Timber.d("attempt to cancel upload");
            // Unsubscribing fires the emitter's cancellation, which cancels the Retrofit call; its
            // onFailure then sees isCanceled() and only logs, so no failure state is published.
            uploadSubscription.unsubscribe();
            reset();
            return true;
        } else {
            return false;
        }
    }

    private void reset() {
        uploading = false;
        pendingPost = null;
    }

    public void resetStates() {
        stateSubject = BehaviorSubject.create();
    }

    public void upload(PostPayload payload) {
        startUpload(payload, false);
    }

    private void startUpload(final PostPayload payload, boolean isRetry) {
        uploading = true;
        uploadCompleted = false;
        this.pendingPost = payload;
        analyticsTracker = new FeedPostUpload(payload.styleId, isRetry);
        // This is pushed before the subscription starts, so observers of states() see 0 of 100
        // before any bytes are written.
        stateSubject.onNext(UploadState.starting());
        // sample passes on at most one state per 50 ms window, the latest one, which thins out the
        // many small progress callbacks. subscribeOn runs the emitter setup on the IO pool, and
        // that setup includes reading the coordinates in createCall.
        uploadSubscription = createUploadObservable(payload)
                .sample(50, TimeUnit.MILLISECONDS)
                .doOnNext(new Action1<UploadState>() {
                    @Override
                    public void call(UploadState state) {
                        // The percentage uses integer arithmetic: 1024 of 4096 bytes logs 25, and
                        // the completed state logs 100 * 100 / 100 = 100.
                        timber.log.Timber.d("uploaded %d%%", 100 * state.getUploaded() / state.getTotal());
                        stateSubject.onNext(state);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // Reached after the completed state carrying the post has been emitted;
                        // pendingPost stays set until completeUpload() clears it.
                        uploading = false;
                        uploadCompleted = true;
                        analyticsTracker.trackSuccess();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        timber.log.Timber.e(e, "error when uploading feed post");
                        // Errors don't pass through doOnNext, so the failure state is pushed here.
                        // pendingPost stays set, so retry() can send the same payload again.
                        stateSubject.onNext(UploadState.failure());
                        analyticsTracker.trackFailure(e);
                    }
                })
                .subscribeOn(Schedulers.io()).subscribe(new ErrorSubscriber<UploadState>() {
                });
    }

    private Observable<UploadState> createUploadObservable(final PostPayload payload) {
        // Connects Retrofit's callback API to an Observable: progress callbacks, the final
        // response and failures become onNext, onCompleted and onError on the emitter.
        return Observable.fromEmitter(new Action1<AsyncEmitter<UploadState>>() {
            @Override
            public void call(final AsyncEmitter<UploadState> emitter) {
                final Call<PostResponse> call = createCall(payload, new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long uploaded, long total) {
                        emitter.onNext(UploadState.progress(uploaded, total));
                    }
                });
                call.enqueue(new Callback<PostResponse>() {
                    @Override
                    public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                        // A non-2xx reply becomes an IOException that names the code. For example,
                        // 413 gives "upload failed with HTTP 413", which doOnError turns into a
                        // failure state.
                        if (!response.isSuccessful()) {
                            emitter.onError(new IOException("upload failed with HTTP " + response.code()));
                            return;
                        }
                        FeedItem feedItem = FeedItemMapper.toFeedItem(response.body().post);
                        // The completed state holds the mapped FeedItem at 100 of 100, and
                        // subscribers recognise the end through hasPost().
                        emitter.onNext(UploadState.completed(feedItem));
                        emitter.onCompleted();
                    }

                    @Override
                    public void onFailure(Call<PostResponse> call, Throwable t) {
                        // A cancelled call isn't reported as an error, because cancel() has
                        // already reset the uploader; nothing is emitted.
                        if (call.isCanceled()) {
                            timber.log.Timber.w("call canceled");
                        } else {
                            emitter.onError(t);
                        }
                    }
                });
                emitter.setCancellation(new AsyncEmitter.Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.cancel();
                    }
                });
            }
        }, AsyncEmitter.BackpressureMode.NONE);
    }

    private Call<PostResponse> createCall(PostPayload payload, ProgressRequestBody.ProgressListener listener) {
        // Both stay null when no coordinates are known, and then null is passed for the latitude
        // and longitude parts.
        String longitude = null;
        String latitude = null;
        Coordinates currentCoordinates = locationProvider.lastKnownCoordinates();
        if (currentCoordinates != null) {
            latitude = String.valueOf(currentCoordinates.latitude);
            longitude = String.valueOf(currentCoordinates.longitude);
        }
        // The image goes in form field "image" with file name image.jpg, wrapped so that each
        // written chunk reports progress to the listener.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", "image.jpg", new ProgressRequestBody(payload.image, listener));
        return api.uploadPost(
                latitude == null ? null : RequestBody.create(MediaType.parse("text/plain"), latitude),
                longitude == null ? null : RequestBody.create(MediaType.parse("text/plain"), longitude),
                RequestBody.create(MediaType.parse("text/plain"), payload.title),
                RequestBody.create(MediaType.parse("text/plain"), payload.styleId),
                imagePart);
    }

    /**
     * Input of one upload, fixed at construction; the outer class reads its private fields
     * directly, which Java allows for nested classes.
     */
    public static class PostPayload {
        private final String title;
        private final String styleId;
        private final File image;


        public PostPayload(String title, String styleId, File image) {
            this.title = title;
            this.styleId = styleId;
            this.image = image;
        }
    }
}
