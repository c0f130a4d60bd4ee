/*
 * Holds the state and default behaviour shared by the ad plugins: the two progress views bound
 * from the activity, the tooltip flag and the pending flag. Generic StylePlugin events are split
 * into narrower hooks that subclasses override: style changes by resolution, mode changes by on or
 * off, and loading by start or end. By default, progress is shown by starting the subscription
 * progress view, and a disabled mode sends the user to low quality and the purchase dialog.
 */
package com.seltatia.styles.ads;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;

import com.seltatia.styles.model.Style;
import com.seltatia.styles.progress.AdProgressView;
import com.seltatia.styles.progress.SubscriptionProgressView;
import com.seltatia.styles.ui.StylesActivity;

public abstract class BasePlugin implements StylePlugin {

    @BindView(R.id.progress_layout) protected SubscriptionProgressView progressLayout;
    @BindView(R.id.progress_ad_layout) protected AdProgressView adProgressLayout;

    protected boolean tooltipShown = false;

    /**
     * Set by markPending and cleared by clearPending; AppodealPlugin checks it so that it does not
     * show a second interstitial.
     */
    protected boolean pending = false;

    protected StylesActivity activity;

    public BasePlugin(StylesActivity activity) {
        this.activity = activity;
        // Fills the @BindView fields from the activity's views here, so subclass constructors can
        // use them right after super.
        ButterKnife.bind(this, activity);
        this.tooltipShown = false;
    }

    @Override
    public void onStyleChanged(boolean isHighResolution, Style style, int position) {
        if (isHighResolution) {
            onStyleSelected(style, position);
        } else {
            onStyleDeselected(style, position);
        }
    }

    protected void onStyleSelected(Style style, int position) {
    }

    protected void onStyleDeselected(Style style, int position) {
    }

    @Override
    public void onModeChanged(boolean mode) {
        if (mode) {
            onModeEnabled();
        } else {
            onModeDisabled();
        }
    }

    protected void onModeEnabled() {
    }

    protected void onModeDisabled() {
        activity.selectLowQuality();
        activity.showPurchaseDialog();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void setTooltipVisible(boolean shouldShow) {
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void onStop() {
        // Each view is hidden only if it is bound.
        if (progressLayout != null) {
            progressLayout.hideProgress();
        }
        if (adProgressLayout != null) {
            adProgressLayout.hideAds();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isTooltipShown() {
        return tooltipShown;
    }

    protected void hideProgress() {
        progressLayout.startProgress();
    }

    protected void showProgress() {
        progressLayout.startProgress();
    }

    @Override
    public void clearPending() {
        pending = false;
    }

    public void markPending() {
        pending = true;
    }
}
