/*
 * Shows a full-screen Appodeal interstitial when a processing run finishes, in place of
 * BannerPlugin's ad slots. onActivityReady initializes the SDK, registers the close callback and
 * starts a FlagTimer. hideProgress always starts the progress view, then shows the ad only if the
 * SDK has one loaded, none is pending and the timer has fired.
 */
package com.seltatia.styles.ads;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.seltatia.settings.AppSettings;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.styles.ui.StylesActivity;

import java.util.concurrent.TimeUnit;

public class AppodealPlugin extends BannerPlugin {
    private String appKey;
    private boolean initialized;

    /**
     * The timer emits once after timeoutBeforeAd milliseconds, and its flag is cleared on read, so
     * at most one interstitial is shown per onActivityReady call.
     */
    private final FlagTimer flagTimer;

    public AppodealPlugin(String appKey,
                          StylesActivity activity,
                          PhotoEditor settings,
                          AppSettings appSettings, long timeoutBeforeAd) {
        super(activity, settings, appSettings);
        this.appKey = appKey;
        this.initialized = false;
        this.flagTimer = new FlagTimer(timeoutBeforeAd, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onActivityReady(boolean isSubscribed) {
        String[] NETWORKS = new String[]{};

        for (String network : NETWORKS) {
            disableNetwork(network);
        }
        // 3 is the interstitial ad type
        Appodeal.initialize(activity, appKey, 3);
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean b) {

            }

            @Override
            public void onInterstitialFailedToLoad() {

            }

            @Override
            public void onInterstitialShown() {

            }

            @Override
            public void onInterstitialClicked() {

            }

            // After the ad closes, an idle activity restarts its ad timer, while one still
            // processing is asked to reset instead.
            @Override
            public void onInterstitialClosed() {
                if (!activity.isProcessing()) {
                    activity.startAdTimer();
                } else {
                    activity.requestReset();
                }
            }
        });
        flagTimer.start();
    }

    private void disableNetwork(String network) {
        Appodeal.disableNetwork(activity, network, 3);
    }

    @Override
    protected void hideProgress() {
        progressLayout.startProgress();

        // consumeFlag is evaluated last, so the flag is cleared only when an ad is loaded and none
        // is pending; otherwise it stays set for the next run.
        if (Appodeal.isLoaded(3) && !pending && flagTimer.consumeFlag()) {
            markPending();
            Appodeal.show(activity, 3);
        }
    }

    @Override
    public void onDestroy() {
        if (flagTimer != null) {
            flagTimer.stop();
        }
    }
}
