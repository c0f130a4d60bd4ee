/*
 * Plugin with no ads. Every style change is passed to the activity as a selection, any loading
 * change just starts the progress view, and mode changes, buttons and remove-ads visibility are
 * ignored.
 */
package com.seltatia.styles.ads;

import com.seltatia.styles.model.Style;
import com.seltatia.styles.ui.StylesActivity;

public class NoOpPlugin extends BasePlugin {

    public NoOpPlugin(StylesActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityReady(boolean isSubscribed) {

    }

    @Override
    public void setupButtons(boolean isSubscribed) {

    }

    @Override
    public void setRemoveAdsVisible(boolean shouldShow) {

    }

    @Override
    public void onModeChanged(boolean mode) {

    }

    @Override
    public void onStyleChanged(boolean isHighResolution, Style style, int position) {
        activity.onStyleSelected(style, position);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        progressLayout.startProgress();
    }
}
