package com.seltatia.feed.newpost;

import com.seltatia.analytics.social.FeedPostUpload;
import com.seltatia.api2.PostResponse;
import com.seltatia.api2.PostUploadApi;
import com.seltatia.location.Coordinates;
import com.seltatia.location.LocationHelper;
import com.seltatia.feed.FeedItem;
import com.seltatia.feed.FeedItemMapper;
import com.seltatia.rx.ErrorSubscriber;

import g.ab;
import g.v;
import g.w;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.AsyncEmitter;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Drives one post upload at a time. It keeps the pending payload for retry or cancel, and
 * publishes states through a BehaviorSubject, so a new subscriber first gets the latest state.
 */
public class NewPostUploader {

    private Subscription uploadSubscription;
    private boolean uploading;
    private PostPayload pendingPost;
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

    public Observable<UploadState> states() {
        return stateSubject;
    }

    /**
     * Sends the last started payload again, marked as a retry for analytics.
     */
    public void retry() {
        startUpload(pendingPost, true);
    }

    /**
     * Returns false only when nothing is pending. pendingPost is cleared here alone, not on
     * success or failure, so cancel still returns true after a finished upload.
     */
    public boolean cancel() {
        if (pendingPost != null) {
            j.a.a_2.a("attempt to cancel upload");
            uploadSubscription.K_();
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

    /**
     * Swaps in a fresh subject so later subscribers miss the last state; anyone already subscribed
     * stays on the old subject and gets nothing further.
     */
    public void resetStates() {
        stateSubject = BehaviorSubject.create();
    }

    public void upload(PostPayload payload) {
        startUpload(payload, false);
    }

    private void startUpload(final PostPayload payload, boolean isRetry) {
        uploading = true;
        this.pendingPost = payload;
        analyticsTracker = new FeedPostUpload(payload.description, isRetry);
        // Emitted before the request is built, so observers see 0 of 100 at once.
        stateSubject.onNext(UploadState.starting());
        uploadSubscription = createUploadObservable(payload)
                .d(50, TimeUnit.MILLISECONDS)
                .b(new Action1<UploadState>() {
                    @Override
                    public void call(UploadState state) {
                        // Integer percent: 2048 of 5000 bytes logs 40, since 204800 / 5000
                        // truncates.
                        j.a.a_2.a("uploaded %d%%", 100 * state.getUploaded() / state.getTotal());
                        stateSubject.onNext(state);
                    }
                })
                .a(new Action0() {
                    @Override
                    public void call() {
                        // uploading is cleared here and in cancel, not in the error path below.
                        uploading = false;
                        analyticsTracker.trackSuccess();
                    }
                })
                .a(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        j.a.a_2.a(e, "error when uploading feed post");
                        // The error is turned into a failure state and tracked; it is not rethrown
                        // to the subject.
                        stateSubject.onNext(UploadState.failure());
                        analyticsTracker.trackFailure(e);
                    }
                })
                .b(Schedulers.e()).b(new ErrorSubscriber<UploadState>() {
                });
    }

    /**
     * Wraps the callback-style call: progress and completion become events, and unsubscribing
     * cancels the call.
     */
    private Observable<UploadState> createUploadObservable(final PostPayload payload) {
        return Observable.fromEmitter(new Action1<AsyncEmitter<UploadState>>() {
            @Override
            public void call(final AsyncEmitter<UploadState> emitter) {
                final i.b_2<PostResponse> call = createCall(payload, new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long uploaded, long total) {
                        emitter.onNext(UploadState.progress(uploaded, total));
                    }
                });
                call.a(new i.d_2<PostResponse>() {
                    @Override
                    public void a(i.b_2<PostResponse> call, i.l<PostResponse> response) {
                        FeedItem feedItem = FeedItemMapper.fromSingleResponse(response.a().post);
                        emitter.onNext(UploadState.completed(feedItem));
                        emitter.onCompleted();
                    }

                    @Override
                    public void a(i.b_2<PostResponse> call, Throwable t) {
                        // A canceled call also reaches the failure callback; it is only logged, so
                        // cancel never turns into an error state.
                        if (call.c()) {
                            j.a.a_2.b("call canceled");
                        } else {
                            emitter.onError(t);
                        }
                    }
                });
                emitter.setCancellation(new AsyncEmitter.Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        call.b();
                    }
                });
            }
        }, AsyncEmitter.BackpressureMode.NONE);
    }

    /**
     * Latitude and longitude are set together, or both stay null when no coordinates are known.
     */
    private i.b_2<PostResponse> createCall(PostPayload payload, ProgressRequestBody.ProgressListener listener) {
        String longitude = null;
        String latitude = null;
        Coordinates currentCoordinates = locationProvider.lastKnownCoordinates();
        if (currentCoordinates != null) {
            latitude = String.valueOf(currentCoordinates.latitude);
            longitude = String.valueOf(currentCoordinates.longitude);
        }
        // Image is sent as form field "image" named "image.jpg"; its body feeds the progress
        // listener.
        w.b_2 imagePart = w.b_2.a("image", "image.jpg", new ProgressRequestBody(payload.image, listener));
        return api.uploadPost(
                ab.a(v.a("text/plain"), latitude),
                ab.a(v.a("text/plain"), longitude),
                ab.a(v.a("text/plain"), payload.title),
                ab.a(v.a("text/plain"), payload.description),
                imagePart);
    }

    public static class PostPayload {
        private final String title;
        private final String description;
        private final File image;


        public PostPayload(String title, String description, File image) {
            this.title = title;
            this.description = description;
            this.image = image;
        }
    }
}
