/*
 * Shows an ad in the progress area on every Nth processing run, and gives non-subscribers a
 * remove-ads button and tooltip that open the purchase dialog. hideProgress keeps separate
 * counters for normal and high-resolution runs to decide when the ad layout replaces the plain
 * progress view. bindViews looks up the tooltip views, so it must run before setupButtons or
 * setTooltipVisible uses them. Style and mode events are forwarded to the activity.
 */
package com.seltatia.styles.ads;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ngha.saman.R;
import com.seltatia.settings.AppSettings;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.imaging.ImageProcessor;
import com.seltatia.styles.analytics.PremiumTapEvent;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.ui.StylesActivity;

public class BannerPlugin extends BasePlugin {

    /**
     * Runs between ads for normal and high-resolution processing, read from AppSettings; both must
     * be positive, because hideProgress takes the counters modulo them.
     */
    protected final int normalInterval;
    protected final int highResInterval;
    @BindView(R.id.remove_ads_button) ImageButton removeAdsButton;
    private TextView tooltipText;
    private View tooltipArrow;

    protected PhotoEditor settings;

    protected int highResCounter;

    protected int normalCounter;

    public BannerPlugin(StylesActivity activity, PhotoEditor photoEditor, AppSettings appSettings) {
        super(activity);
        this.settings = photoEditor;
        this.highResCounter = 0;
        this.normalCounter = 0;
        this.normalInterval = appSettings.getAdsRatio();
        this.highResInterval = appSettings.getAdsRatioHd();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        setRemoveAdsVisible(false);
    }

    @Override
    public void bindViews() {
        tooltipText = (TextView) activity.findViewById(R.id.tooltip_text_subscription_for_ads);
        tooltipArrow = activity.findViewById(R.id.tooltip_top_arrow_for_ads);
    }

    @Override
    protected void showProgress() {
        progressLayout.startProgress();
    }

    /**
     * Example with normalInterval 3: normalCounter goes 0, 1, 2, 0, so runs 1, 4 and 7 try an ad.
     * The counter advances even when no ad is loaded, so a missed slot waits for the next cycle.
     * If the mode is neither HIGH_RES nor NORMAL, nothing is started and neither counter moves.
     */
    @Override
    protected void hideProgress() {
        if (settings.getProcessingMode().equals(ImageProcessor.Resolution.HIGH_RES)) {
            if (highResCounter == 0 && adProgressLayout != null && adProgressLayout.isAdLoaded()) {
                // If the ad layout refuses to show, it is hidden and the ordinary progress view
                // runs instead.
                if (!adProgressLayout.showAds()) {
                    adProgressLayout.hideAds();
                    progressLayout.startProgress();
                }
            } else {
                progressLayout.startProgress();
            }
            highResCounter = (highResCounter + 1) % highResInterval;
        } else if (settings.getProcessingMode().equals(ImageProcessor.Resolution.NORMAL)) {
            if (normalCounter == 0 && adProgressLayout != null && adProgressLayout.isAdLoaded()) {
                if (!adProgressLayout.showAds()) {
                    adProgressLayout.hideAds();
                    progressLayout.startProgress();
                }
            } else {
                progressLayout.startProgress();
            }
            normalCounter = (normalCounter + 1) % normalInterval;
        }
    }

    /**
     * Enabling the mode only refreshes the current style; disabling it falls through to
     * BasePlugin, which drops to low quality and opens the purchase dialog.
     */
    @Override
    protected void onModeEnabled() {
        activity.refreshStyle();
    }

    @Override
    protected void onStyleSelected(Style style, int position) {
        activity.onStyleSelected(style, position);
    }

    @Override
    protected void onStyleDeselected(Style style, int position) {
        activity.onStyleSelected(style, position);
    }

    @Override
    public void setRemoveAdsVisible(final boolean shouldShow) {
        // Posted to the UI thread, so the button is touched there whichever thread calls this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StylesActivity.setViewsEnabled(shouldShow, removeAdsButton);
            }
        });
    }

    /**
     * BasePlugin.onStop hides the progress and ad layouts first, then the remove-ads button is
     * offered again after onLoadingChanged hid it.
     */
    @Override
    public void onStop() {
        super.onStop();
        setRemoveAdsVisible(true);
    }

    @Override
    public void setTooltipVisible(final boolean shouldShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Visibility is set explicitly only when showing; hiding is left to
                // setViewsEnabled.
                if (shouldShow) {
                    tooltipText.setVisibility(View.VISIBLE);
                    tooltipArrow.setVisibility(View.VISIBLE);
                }
                StylesActivity.setViewsEnabled(shouldShow, tooltipText, tooltipArrow);
            }
        });
    }

    @Override
    public void onActivityReady(boolean isSubscribed) {
        adProgressLayout.setActivity(activity);
    }

    private void showRemoveAdsButton() {
        removeAdsButton.setVisibility(View.VISIBLE);
        removeAdsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button taps and tooltip taps are tracked with different TapTarget values before
                // the same purchase dialog opens.
                new PremiumTapEvent(PremiumTapEvent.TapTarget.BUTTON).track();
                activity.showPurchaseDialog();
            }
        });
    }

    @Override
    public void setupButtons(boolean isSubscribed) {
        // Subscribers get nothing here, so tooltipShown stays false for them and the tooltip views
        // get no click handlers.
        if (!isSubscribed) {
            showRemoveAdsButton();
            tooltipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PremiumTapEvent(PremiumTapEvent.TapTarget.BUTTON_TOOLTIP).track();
                    activity.showPurchaseDialog();
                }
            });
            tooltipArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PremiumTapEvent(PremiumTapEvent.TapTarget.BUTTON_TOOLTIP).track();
                    activity.showPurchaseDialog();
                }
            });
            tooltipShown = true;
        }
    }
}
