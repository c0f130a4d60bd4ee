/*
 * Produces styled versions of the current photo, either on the server or with an offline model.
 * startPrefetch uploads the NORMAL preprocessed file, then the HIGH_RES one once that upload
 * settles; each upload's state lives in a per-resolution BehaviorRelay. If the processed file
 * exists, loadStyle returns at once. Otherwise it shares one BehaviorSubject per model and
 * resolution, fed by processOffline or by processOnline, which waits for the upload to settle and
 * then downloads the render. startPrefetch must run first, because the relays exist only after
 * initProcessingStates.
 */
package com.seltatia.styles;

import com.seltatia.analytics.events2.PhotoProcessOfflineEvent;
import com.seltatia.analytics.events2.PhotoProcessOnlineEvent;
import com.seltatia.analytics.events2.PhotoUploadEvent;
import com.seltatia.imaging.ImageProcessor.Resolution;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.rx.ExecutorFactory;
import com.seltatia.services.sync.SyncService;
import com.seltatia.statistics.StatisticsStore;
import com.seltatia.styles.api.ImageUploader;
import com.seltatia.styles.api.model.UploadResponse;
import com.seltatia.styles.model.Style;
import com.seltatia.util.Singleton;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class StyleManager {
    /**
     * These pools are static, so every StyleManager shares them. Uploads and processOnline run
     * on the four-thread pool, and processOffline on the one-thread pool.
     */
    private static final ExecutorService processingExecutor = ExecutorFactory.createLifoExecutor(4);
    private static final ExecutorService ioExecutor = ExecutorFactory.createLifoExecutor(1);

    /**
     * Latest upload state per resolution. initProcessingStates replaces both relays, so
     * subscribers of an old relay never see later uploads.
     */
    private Map<Resolution, com.jakewharton.rxrelay.BehaviorRelay<ProcessResult>> processingStates = new HashMap<>();
    /**
     * One running or finished load per model and resolution, keyed first by model name; entries
     * are never removed, so later calls can reuse them.
     */
    private Map<String, Map<Resolution, BehaviorSubject<Singleton>>> pendingLoads = new HashMap<>();

    private PhotoEditor photoEditor;
    private final ImageUploader imageUploader;
    private final com.seltatia.styles.api.StyleDownloader remoteRenderer;
    private final com.seltatia.styles.StyleDownloader downloader;
    private final StatisticsStore statistics;
    private final SyncService syncService;

    public StyleManager(PhotoEditor photoEditor, ImageUploader imageUploader, com.seltatia.styles.api.StyleDownloader remoteRenderer, com.seltatia.styles.StyleDownloader downloader, StatisticsStore statistics, SyncService syncService) {
        this.photoEditor = photoEditor;
        this.imageUploader = imageUploader;
        this.remoteRenderer = remoteRenderer;
        this.downloader = downloader;
        this.statistics = statistics;
        this.syncService = syncService;
    }

    public void startPrefetch() {
        initProcessingStates();
        startProcessing(Resolution.NORMAL);
        // The filter always passes and is used only for its side effect: each SUCCESS or FAILED
        // value of the NORMAL relay starts a HIGH_RES upload, while INPROGRESS values do nothing.
        processingStates.get(Resolution.NORMAL).filter(new Func1() {
            @Override
            public Object call(Object o) {
                return processHighRes((ProcessResult) o);
            }

            public Boolean processHighRes(ProcessResult p) {
                if (p.status != ProcessStatus.INPROGRESS) {
                    startProcessing(Resolution.HIGH_RES);
                }
                return true;
            }
        }).subscribeOn(Schedulers.from(processingExecutor)).subscribe();
    }

    private void initProcessingStates() {
        processingStates.put(Resolution.NORMAL, com.jakewharton.rxrelay.BehaviorRelay.create());
        processingStates.put(Resolution.HIGH_RES, com.jakewharton.rxrelay.BehaviorRelay.create());
    }

    public void startProcessing(final Resolution res) {
        final File file = photoEditor.getPreprocessedFile(res);
        final PhotoUploadEvent event = new PhotoUploadEvent(file.length());
        event.trackInitiation();
        // Publishing INPROGRESS before the upload starts makes processOnline subscribers wait
        // instead of acting on an earlier result.
        processingStates.get(res).call(new ProcessResult(null, null, ProcessStatus.INPROGRESS, null));
        imageUploader.upload(file).subscribeOn(Schedulers.from(processingExecutor)).subscribe(new ErrorSubscriber() {
            @Override
            public void onNext(Object o) {
                handleUpload((UploadResponse) o);
            }

            public void handleUpload(UploadResponse r) {
                super.onNext(r);
                event.trackSuccess();
                // processOnline later renders from this apiBaseUrl and uploadId.
                processingStates.get(res).call(new ProcessResult(r.apiBaseUrl, r.uploadId, ProcessStatus.SUCCESS, null));
                // After a successful upload, a sync is started on the io scheduler, and its
                // outcome is not observed.
                syncService.sync().subscribeOn(Schedulers.io()).subscribe();
            }

            @Override
            public void onError(Throwable e) {
                event.trackFailure(e);
                // The error travels in the state, so processOnline can fail its waiting renders
                // and loadStyle can restart the uploads.
                processingStates.get(res).call(new ProcessResult(null, null, ProcessStatus.FAILED, e));
            }
        });
    }

    public boolean hasLocalFile(Style style) {
        return fileFor(style.model).exists();
    }

    public Observable<Singleton> loadStyle(Style style) {
        String model = style.model;
        File dest = fileFor(model);
        Observable<Singleton> result = null;
        if (hasLocalFile(style)) {
            result = Observable.just(Singleton.getInstance());
        } else {
            // A failed upload for the current mode restarts both uploads through startPrefetch
            // before any new load is created.
            if (processingStates.get(photoEditor.getProcessingMode()).getValue() != null && processingStates.get(photoEditor.getProcessingMode()).getValue().status == ProcessStatus.FAILED) {
                startPrefetch();
            }
            Map<Resolution, BehaviorSubject<Singleton>> modelLoads = pendingLoads.get(model);
            if (modelLoads == null) {
                modelLoads = new HashMap<>();
                pendingLoads.put(model, modelLoads);
            }
            BehaviorSubject<Singleton> previous = modelLoads.get(photoEditor.getProcessingMode());
            // A previous load is reused while it is running or after it succeeds; only a missing
            // or errored subject is replaced, so a failed style can be retried.
            if (previous == null || previous.hasThrowable()) {
                BehaviorSubject<Singleton> load = BehaviorSubject.create();
                pendingLoads.get(model).put(photoEditor.getProcessingMode(), load);
                boolean isStyleDownLoaded = downloader.isDownloaded(style);
                boolean isHighRes = photoEditor.getProcessingMode().equals(Resolution.HIGH_RES);
                // Only non-high-res requests with a ready offline model take processOffline, on the
                // single-thread pool. HIGH_RES always waits for the upload result.
                boolean useOfflineModel = (isStyleDownLoaded && !isHighRes);
                Observable<Singleton> job = useOfflineModel ?
                        processOffline(style, dest).subscribeOn(Schedulers.from(ioExecutor)) :
                        processOnline(style, dest).subscribeOn(Schedulers.from(processingExecutor));
                // Subscribing the subject right away starts the work now, and every caller shares
                // its single result.
                job.subscribe((Observer) load);
                result = load;
            } else {
                result = previous;
            }
        }
        return result;
    }

    private Observable<Singleton> processOnline(final Style style, final File file) {
        final PhotoProcessOnlineEvent event = new PhotoProcessOnlineEvent(style.artwork);
        event.trackInitiation();
        final String modelId = style.model;
        // The relay is chosen by the processing mode at call time. Because the relay replays its
        // latest value, a request made after the upload settled starts rendering at once.
        return processingStates.get(photoEditor.getProcessingMode()).filter(new Func1() {
            @Override
            public Object call(Object o) {
                return isTerminal((ProcessResult) o);
            }

            public Boolean isTerminal(ProcessResult r) {
                return r.status == ProcessStatus.SUCCESS || r.status == ProcessStatus.FAILED;
            }
        }).flatMap(new Func1() {
            @Override
            public Object call(Object o) {
                return render((ProcessResult) o);
            }

            public Observable<Long> render(ProcessResult r) {
                Observable<Long> result = null;
                if (r.status == ProcessStatus.SUCCESS) {
                    // The render is fetched using the upload's apiBaseUrl and uploadId for this
                    // style's model and written to file.
                    result = remoteRenderer.download(file, r.apiBaseUrl, r.uploadId, modelId);
                } else {
                    // A FAILED upload becomes an error, which ends the stream and leaves the load
                    // subject errored so a later call can retry.
                    result = Observable.error(r.error);
                }
                return result;
            }
        }).doOnNext(new Action1() {
            @Override
            public void call(Object o) {
                onRendered((Long) o);
            }

            public void onRendered(Long bytes) {
                // This is the same counter that processOffline bumps, so each successful render
                // counts once whichever path produced it.
                statistics.increment("number_of_photos_processed");
                // The size is recorded only when the remoteRenderer reports a byte count.
                if (bytes != null) {
                    event.setSizeKb(bytes);
                }
                event.trackSuccess();
            }
        }).doOnError(new Action1() {
            @Override
            public void call(Object o) {
                onRenderError((Throwable) o);
            }

            public void onRenderError(Throwable e) {
                event.trackFailure(e);
            }
        }).map(new Func1() {
            @Override
            public Object call(Object o) {
                return toSingleton((Long) o);
            }

            public Singleton toSingleton(Long l) {
                return Singleton.getInstance();
            }
        });
    }

    /**
     * Installs the offline model over the current preprocessed file into the destination. On
     * failure, processOnline fires its own event, so one request can log both an offline failure
     * and an online attempt.
     */
    private Observable<Singleton> processOffline(final Style style, final File file) {
        final PhotoProcessOfflineEvent event = new PhotoProcessOfflineEvent(style.artwork);
        event.trackInitiation();
        // Runs on the single-thread pool chosen by loadStyle, so offline installs happen one at a
        // time. The output file is named after style.model, while the model bytes come from
        // style.offlineModel.
        return downloader.downloadStyle(photoEditor.currentPreprocessedFile(), file, style.offlineModel)
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        onDownloaded((Singleton) o);
                    }

                    public void onDownloaded(Singleton p) {
                        statistics.increment("number_of_photos_processed");
                        event.trackSuccess();
                    }
                }).onErrorResumeNext(new Func1() {
                    @Override
                    public Object call(Object o) {
                        return onDownloadError((Throwable) o);
                    }

                    // Falls back to the other processing path when this one fails.
                    public Observable<Singleton> onDownloadError(Throwable e) {
                        event.trackFailure(e);
                        return processOnline(style, file);
                    }
                });
    }

    public File fileFor(String model) {
        return photoEditor.processedFile(model);
    }

    public boolean ensureDownloaded(Style style, boolean shouldEnsureDownloaded) {
        // Returns true whenever shouldEnsureDownloaded is true or the processed file exists; only
        // with false and no file does it check whether the offline model is cached.
        return !shouldEnsureDownloaded && !hasLocalFile(style) ? downloader.isDownloaded(style) : true;
    }

    /**
     * apiBaseUrl and uploadId are set only for SUCCESS and error only for FAILED; INPROGRESS
     * carries none of them.
     */
    private static class ProcessResult {
        public final String apiBaseUrl;
        public final String uploadId;
        public final ProcessStatus status;
        public final Throwable error;

        public ProcessResult(String apiBaseUrl, String uploadId, ProcessStatus status, Throwable error) {
            this.apiBaseUrl = apiBaseUrl;
            this.uploadId = uploadId;
            this.status = status;
            this.error = error;
        }
    }

    private enum ProcessStatus {
        INPROGRESS,
        SUCCESS,
        FAILED
    }
}
