// Stand-in for the Appodeal ads SDK (not served on Maven Central): loads and shows no ads.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.utils.Log;

public class Appodeal {
    /** Ad type flag for the medium-rectangle banner (callers also use 3 for the interstitial). */
    public static final int MREC = 256;

    private static int mrecViewId;
    private static InterstitialCallbacks interstitialCallbacks;
    private static Log.LogLevel logLevel = Log.LogLevel.none;

    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void disableNetwork(Context context, String network, int adTypes) {
    }

    public static void setMrecViewId(int viewId) {
        mrecViewId = viewId;
    }

    public static void setLogLevel(Log.LogLevel level) {
        logLevel = level;
    }

    /** No ad is ever loaded. */
    public static boolean isLoaded(int adTypes) {
        return false;
    }

    /** Nothing to show: reports that no ad was shown. */
    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void hide(Activity activity, int adTypes) {
    }
}
