/*
 * Keeps the app's style list: it merges daily and cached styles for callers, reorders or removes
 * cached entries, and refreshes them from the server. A refresh runs on the io scheduler.
 * fetchStyles asks StylesApi for the cached ids plus the public, daily and segmentation_1704
 * types, and storeStyles splits the reply into regular styles, daily styles and a segmentation
 * model name. The subscriber then records the outcome on a StylesLoadedEvent. loadRemovedStyles
 * uses the same resolveStyles call to fetch the styles whose ids the cache lists as removed.
 */
package com.seltatia.styles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import com.seltatia.analytics.events2.StylesLoadedEvent;
import com.seltatia.rx.ErrorSubscriber;
import com.seltatia.styles.api.StylesApi;
import com.seltatia.styles.api.model.StyleCodesRequest;
import com.seltatia.styles.api.model.StylesResponse;
import com.seltatia.styles.cache.DailyStylesRepository;
import com.seltatia.styles.cache.SegmentationModelStorage;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.model.StyleConverter;

import rx.Single;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StyleRepository {
    /**
     * Shared reply for requests that would ask for nothing; resolveStyles returns this same
     * instance, with an empty list and a count of 0.
     */
    private static final StylesResponse EMPTY_RESULT = new StylesResponse(Collections.emptyList(), 0);

    private StylesApi stylesApi;
    private final StyleCache styleCache;
    private final DailyStylesRepository dailyStylesRepository;
    private final SegmentationModelStorage segmentationModelStorage;

    public StyleRepository(StylesApi stylesApi,
                           StyleCache styleCache,
                           DailyStylesRepository dailyStylesRepository,
                           SegmentationModelStorage segmentationModelStorage) {
        this.stylesApi = stylesApi;
        this.styleCache = styleCache;
        this.dailyStylesRepository = dailyStylesRepository;
        this.segmentationModelStorage = segmentationModelStorage;
    }

    /**
     * Daily styles come first, then cached styles, in a new list on each call; an id present in
     * both appears twice.
     */
    public List<Style> getAllStyles() {
        List<Style> all = new ArrayList<>();
        all.addAll(dailyStylesRepository.getDailyStyles());
        all.addAll(styleCache.getStyles());
        return all;
    }

    public Single<List<Style>> loadCachedStyles() {
        // Single.just reads the cache when this method runs, on the caller's thread, not at
        // subscription, so a later subscriber sees the list as it was at call time.
        return Single.just(styleCache.getStyles());
    }

    public Single<List<Style>> loadRemovedStyles() {
        // fromCallable defers the work until subscription, and subscribeOn moves it, including the
        // blocking request, to the io scheduler; a thrown exception becomes the Single's error.
        return Single.fromCallable(new Callable<List<Style>>() {
            @Override
            public List<Style> call() throws Exception {
                return computeRemovedStyles();
            }

            List<Style> computeRemovedStyles() throws Exception {
                List<String> codesToLoad = styleCache.getRemovedIds();
                // Passing null types means that an empty removed-id list returns EMPTY_RESULT and
                // sends no request.
                StylesResponse stylesResponse = resolveStyles(codesToLoad, null);
                Map<String, Style> storedStyles = indexByName(StyleConverter.toStyles(stylesResponse.styles));
                // Keep the stored order of the codes, skipping those the server did not return.
                List<Style> styles = new ArrayList<>(codesToLoad.size());
                // Example: removed ids [a, b, c] and a reply holding c and a give [a, c], with b
                // dropped; an id listed twice in the cache adds its style twice.
                for (String code : codesToLoad) {
                    if (storedStyles.containsKey(code)) {
                        styles.add(storedStyles.get(code));
                    }
                }
                return styles;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Indexes refer to the cached list only, not to the combined list from getAllStyles, where the
     * daily styles come first.
     */
    public void moveStyle(int fromIndex, int toIndex) {
        styleCache.moveStyle(fromIndex, toIndex);
    }

    public void removeStyleAt(int index) {
        styleCache.removeStyleAt(index);
    }

    public void refresh() throws Exception {
        // The event is created before the request so that the same instance records either the
        // success or the failure.
        StylesLoadedEvent event = new StylesLoadedEvent();

        // subscribe returns at once because the work runs on the io scheduler, so refresh does not
        // wait for the result. doOnSuccess stores the styles before the subscriber's onNext, so a
        // success is tracked only after the cache has been written.
        fetchStyles().doOnSuccess(new Action1<StylesResponse>() {
            @Override
            public void call(StylesResponse styles) {
                onStyles(styles);
            }

            private void onStyles(StylesResponse styles) {
                storeStyles(styles);
            }
        }).subscribe(new ErrorSubscriber<StylesResponse>() {
            @Override
            public void onNext(StylesResponse styles) {
                handleStyles(styles);
            }

            @Override
            public void onError(Throwable error) {
                // The parent handler runs first, then the error is logged and recorded on the
                // event.
                super.onError(error);
                timber.log.Timber.e(error, "failed to load styles");
                event.trackFailure(error);
            }

            private void handleStyles(StylesResponse styles) {
                // The response goes to the parent's onNext before the success is tracked.
                super.onNext(styles);
                event.trackSuccess();
            }
        });
    }

    /**
     * Each api style lands in exactly one place. The segmentation_1704 code wins over daily: codes
     * [daily, segmentation_1704] only set the model name, and that style is not stored as a style.
     * Null codes count as a regular style.
     */
    private void storeStyles(StylesResponse result) {
        List<Style> styles = new ArrayList<>(result.styles.size());
        List<Style> dailyStyles = new ArrayList<>();
        for (com.seltatia.styles.api.model.Style apiStyle : result.styles) {
            if (apiStyle.codes != null && apiStyle.codes.contains("segmentation_1704")) {
                // If several styles carry the segmentation code, each one overwrites the last, so
                // the final style's model name is the one kept.
                segmentationModelStorage.setSegmentationModelName(apiStyle.modelOffline);
            } else if (apiStyle.codes != null && apiStyle.codes.contains("daily")) {
                dailyStyles.add(StyleConverter.toStyle(apiStyle));
            } else {
                styles.add(StyleConverter.toStyle(apiStyle));
            }
        }
        // Both cache calls receive the same list of regular styles; the daily styles are saved
        // afterwards, even when that list is empty.
        styleCache.replaceStyles(styles);
        styleCache.mergeStyles(styles);
        dailyStylesRepository.saveDailyStyles(dailyStyles);
    }

    private Single<StylesResponse> fetchStyles() {
        return Single.fromCallable(new Callable<StylesResponse>() {
            @Override
            public StylesResponse call() throws Exception {
                return computeStyles();
            }

            StylesResponse computeStyles() throws Exception {
                // The type list is non-null, so resolveStyles always sends the request, even when
                // the cache holds no styles.
                List<String> storedCodes = extractNames(styleCache.getStyles());
                return resolveStyles(storedCodes, Arrays.asList("public", "daily", "segmentation_1704"));
            }
        }).subscribeOn(Schedulers.io());
    }

    private StylesResponse resolveStyles(List<String> codesToLoad, List<String> segmentationCodes) throws Exception {
        // Without types and codes there is nothing to ask the server for.
        if (segmentationCodes == null && codesToLoad.isEmpty()) {
            return EMPTY_RESULT;
        }
        // execute() blocks the calling thread, which is why both callers wrap this in fromCallable
        // on the io scheduler. The type list is the request's first argument and the ids its
        // second, and any exception from execute() propagates to the caller.
        return stylesApi.postStyles(new StyleCodesRequest(segmentationCodes, codesToLoad)).execute().body();
    }

    private List<String> extractNames(List<Style> styles) {
        List<String> styleCodes = new ArrayList<>(styles.size());
        for (Style style : styles) {
            styleCodes.add(style.id);
        }
        return styleCodes;
    }

    private Map<String, Style> indexByName(List<Style> styles) {
        Map<String, Style> namedStyles = new HashMap<>();
        for (Style s : styles) {
            // A repeated id overwrites the earlier entry, so the last style with that id wins.
            namedStyles.put(s.id, s);
        }
        return namedStyles;
    }
}
