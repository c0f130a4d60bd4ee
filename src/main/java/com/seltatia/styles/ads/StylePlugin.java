/*
 * Callbacks an ad plugin receives for lifecycle, style, mode and loading changes, plus control of
 * the tooltip, the remove-ads button and the pending-ad flag.
 */
package com.seltatia.styles.ads;

import com.seltatia.styles.model.Style;

public interface StylePlugin {
    void bindViews();

    void onActivityReady(boolean isSubscribed);

    void setupButtons(boolean isSubscribed);

    void onDestroy();

    void onStyleChanged(boolean isHighResolution, Style style, int position);

    void onModeChanged(boolean mode);

    void onLoadingChanged(boolean isLoading);

    void setTooltipVisible(boolean shouldShow);

    void setRemoveAdsVisible(boolean shouldShow);

    void onStop();
    boolean isTooltipShown();

    void clearPending();

}
