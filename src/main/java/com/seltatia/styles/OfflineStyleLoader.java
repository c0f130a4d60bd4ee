/*
 * Makes sure every offline model the style list needs is cached, and reports progress as it goes.
 * On unsupported devices loadStyles emits a single INCOMPLETE 0/0 value. Otherwise, on subscribe,
 * emitProgress gathers the model ids, lets the cache drop entries outside that set and emits the
 * current count. It then downloads each missing id in turn and emits a new count after each one. A
 * download that still fails after its retries ends the stream with a progress built with hadErrors
 * and onCompleted; only other exceptions reach onError.
 */
package com.seltatia.styles;

import com.dradaza.OfflineModelCache;
import com.seltatia.analytics.events2.OfflineStyleDownloadedEvent;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.model.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;

public class OfflineStyleLoader {
    private DeviceSupport deviceSupport;
    private final StyleRepository styleStore;
    private final OfflineModelCache fileStore;
    private final SegmentationModelStorage defaultStyle;

    public OfflineStyleLoader(DeviceSupport deviceSupport, StyleRepository styleStore, OfflineModelCache fileStore, SegmentationModelStorage defaultStyle) {
        this.deviceSupport = deviceSupport;
        this.styleStore = styleStore;
        this.fileStore = fileStore;
        this.defaultStyle = defaultStyle;
    }

    public Observable<LoadProgress> loadStyles() {
        return !deviceSupport.isSupported() ?
                Observable.just(new LoadProgress(0, 0, LoadProgress.State.INCOMPLETE)) :
                Observable.create(new Observable.OnSubscribe<LoadProgress>() {
                    @Override
                    public void call(Subscriber<? super LoadProgress> o) {
                        // Observable.create has no scheduler of its own, so all of this work runs
                        // on whichever thread subscribes.
                        emitProgress(o);
                    }

                    public void emitProgress(Subscriber<? super LoadProgress> subscriber) {
                        try {
                            OfflineStyleLoader.this.emitProgress(subscriber);
                        } catch (Exception e) {
                            // Exceptions from collecting ids, pruning or counting ready models are
                            // logged and handed to the subscriber as onError.
                            timber.log.Timber.e(e, "offline style loader crashed");
                            subscriber.onError(e);
                        }
                    }
                });
    }

    private void emitProgress(Subscriber<? super LoadProgress> subscriber) throws Exception {
        Set<String> ids = collectStyleIds();
        List<String> missing;
        fileStore.removeStale(ids);

        LoadProgress progress = buildProgress(ids, false);
        subscriber.onNext(progress);
        // If nothing is missing, the stream ends here after a single COMPLETE value.
        if (progress.isFinished()) {
            subscriber.onCompleted();
            return;
        }
        missing = missingIds(ids);
        for (int i = 0; i < missing.size(); i++) {
            String id = missing.get(i);
            Map<String, String> model = new HashMap<>();
            Style s = findStyle(id);
            // style_id is added only when some style's model field matches the id, ignoring case;
            // the lookup compares model, not offlineModel.
            if (findStyle(id) != null) {
                model.put("style_id", s.id);
            }
            model.put("model_id", id);
            OfflineStyleDownloadedEvent event = new OfflineStyleDownloadedEvent(model);
            try {
                downloadModel(id);
                event.trackSuccess();
            } catch (Exception e) {
                timber.log.Timber.e(e, "failed to load style");
                event.trackFailure(e);
                // A failed download stops the loop: the remaining ids are skipped and the stream
                // completes with hadErrors set, so the state is INCOMPLETE unless every id happens
                // to be ready.
                subscriber.onNext(buildProgress(ids, true));
                subscriber.onCompleted();
                return;
            }
            // On the last id, complete is passed as hadErrors, so the final value is COMPLETE if
            // all models are present and INCOMPLETE otherwise.
            boolean complete = i == missing.size() - 1;
            subscriber.onNext(buildProgress(ids, complete));
            if (complete) {
                subscriber.onCompleted();
            }
        }
    }

    private List<String> missingIds(Set<String> ids) {
        List<String> missing = new ArrayList<>();
        for (String id : ids) {
            if (!isReady(id)) {
                missing.add(id);
            }
        }
        return missing;
    }

    private LoadProgress buildProgress(Set<String> ids, boolean hadErrors) throws Exception {
        int total = ids.size();
        int readyCount = 0;
        for (String id : ids) {
            if (isReady(id)) {
                readyCount++;
            }
        }
        LoadProgress.State state = LoadProgress.State.IN_PROGRESS;
        // COMPLETE takes precedence over errors. For example, 5 ids with 3 ready gives 3/5
        // IN_PROGRESS, or 3/5 INCOMPLETE when hadErrors is true.
        if (total == readyCount) {
            state = LoadProgress.State.COMPLETE;
        } else if (hadErrors) {
            state = LoadProgress.State.INCOMPLETE;
        }
        return new LoadProgress(readyCount, total, state);
    }

    private void downloadModel(String id) throws Exception {
        // With 2, the cache is tried up to three times: a failure at 2 or at 1 sleeps 200 ms and
        // recurses, and a failure at 0 rethrows.
        downloadWithRetry(id, 2);
    }

    // Retries after a short pause until the attempts are used up.
    private void downloadWithRetry(String id, int attempts) throws Exception {
        try {
            fileStore.refresh(id);
        } catch (Exception e) {
            if (attempts <= 0) {
                throw e;
            } else {
                Thread.sleep(200);
                downloadWithRetry(id, attempts - 1);
            }
        }
    }

    private boolean isReady(String modelId) {
        return fileStore.hasModel(modelId);
    }

    private Style findStyle(String modelName) {
        for (Style style : styleStore.getAllStyles()) {
            if (modelName.equalsIgnoreCase(style.model)) {
                return style;
            }
        }
        return null;
    }

    private Set<String> collectStyleIds() throws Exception {
        List<Style> styles = styleStore.getAllStyles();
        Set<String> modelIds = new HashSet<>();
        for (Style style : styles) {
            if (style.hasOfflineModel()) {
                modelIds.add(style.offlineModel);
            }
        }
        // The default segmentation model is always added, so the set holds at least one id even
        // when no style has an offline model.
        modelIds.add(defaultStyle.getSegmentationModelName());
        return modelIds;
    }
}
