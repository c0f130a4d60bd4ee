/*
 * Overlay that shows an animated progress bar together with an MREC ad from the Appodeal SDK, plus
 * a purchase button whose clicks go to an OnPurchaseClickListener. The constructors inflate the
 * layout, and setActivity must be called next: it stores the activity that showAds and hideAds
 * pass to Appodeal, and it initializes the SDK. showAds restarts the progress animation and, only
 * when the overlay is GONE, fades it in and shows the ad. hideAds hides the ad and fades the
 * overlay out to GONE. Both share the two animator fields, which onDetachedFromWindow cancels.
 */
package com.seltatia.styles.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.MrecView;
import com.appodeal.ads.utils.Log;
import com.ngha.saman.R;
import com.seltatia.styles.ads.AdType;
import com.seltatia.styles.ui.StylesActivity;

import java.util.concurrent.TimeUnit;

public class AdProgressView extends LinearLayout {
    MrecView mrecView;
    private ProgressBar progressBar;
    private Button purchaseButton;
    private StylesActivity activity;
    /**
     * Kept so that a later showAds call, or detaching, can cancel the running progress animation
     * before it is replaced.
     */
    private ObjectAnimator progressAnimator;
    private ViewPropertyAnimator fadeAnimator;
    private AdType adsFlow = AdType.BANNER;

    public void setAdsFlow(AdType adsFlow) {
        this.adsFlow = adsFlow;
    }

    public AdProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public AdProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Call this before showAds or hideAds, because both pass the stored activity to Appodeal; it
     * also looks up the MREC view in the activity's layout.
     */
    public void setActivity(StylesActivity activity) {
        this.activity = activity;
        mrecView = (MrecView) activity.findViewById(R.id.appodeal_mrec_view);
        initAppodeal();
    }

    public void setOnPurchaseClickedListener(final OnPurchaseClickListener listener) {
        purchaseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPurchaseClick();
            }
        });
    }

    private void initAppodeal() {
        Appodeal.setMrecViewId(R.id.appodeal_mrec_view);
        // The SDK key comes from string resources, and only the MREC ad type is requested.
        Appodeal.initialize(activity, getContext().getString(R.string.appodeal_key), Appodeal.MREC);
        Appodeal.setLogLevel(Log.LogLevel.verbose);
    }

    private void initViews(Context context) {
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.styles_ads_process, this, true);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        purchaseButton = (Button) findViewById(R.id.btn_ads_turn_off);
    }

    public interface OnPurchaseClickListener {
        void onPurchaseClick();
    }

    public boolean isAdLoaded() {
        return Appodeal.isLoaded(Appodeal.MREC);
    }

    public boolean showAds() {
        cancelProgressAnimator();
        cancelFadeAnimator();

        // Drives ProgressBar progress from 10 to 100 over 25,000 ms; with
        // DecelerateInterpolator(2) the fraction is 1-(1-t)^4, so at 12.5 s it is 0.9375 and the
        // bar shows about 10 + 90 × 0.9375 ≈ 94.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 10, 100);
        progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(25));
        progressAnimator.setInterpolator(new DecelerateInterpolator(2));
        progressAnimator.start();

        // Only a hidden overlay is faded in and requests an ad; if it is already visible, the
        // progress still restarts but the method returns false without calling Appodeal.show.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            // Alpha starts at 0 so the 300 ms fade to 1 can be seen.
            setAlpha(0);
            // The result of Appodeal.show is what showAds returns.
            boolean show = Appodeal.show(activity, Appodeal.MREC);
            // setListener(null) removes the listener hideAds set on this view's shared
            // ViewPropertyAnimator, which would otherwise set GONE when this fade ends.
            fadeAnimator = animate().alpha(1).setDuration(300).setListener(null);
            return show;
        }
        return false;
    }

    public void hideAds() {
        // Calling this on an overlay that is already GONE does nothing.
        if (getVisibility() != GONE) {
            Appodeal.hide(activity, Appodeal.MREC);
            // The view stays visible for the 300 ms fade, and the end callback sets GONE, the
            // state that showAds checks for.
            setVisibility(VISIBLE);
            fadeAnimator = animate().alpha(0).setDuration(300);
            fadeAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);

                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animations so they do not keep driving a view that has left the window.
        cancelProgressAnimator();
        cancelFadeAnimator();
    }

    private void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    private void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

}
