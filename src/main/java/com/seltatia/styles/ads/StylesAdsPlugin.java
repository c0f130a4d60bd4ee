/*
 * Connects the styles screen to BasePlugin with no ads behaviour. Button and visibility hooks do
 * nothing, while enabling the mode and changing style are passed straight to the activity.
 */
package com.seltatia.styles.ads;

import com.seltatia.styles.model.Style;
import com.seltatia.styles.ui.StylesActivity;

public class StylesAdsPlugin extends BasePlugin {

    public StylesAdsPlugin(StylesActivity activity) {
        super(activity);
    }

    @Override
    public void setupButtons(boolean show) {
    }

    @Override
    public void setRemoveAdsVisible(boolean visible) {}

    @Override
    public void onActivityReady(boolean isVisible) {}

    @Override
    protected void onModeEnabled() {
        activity.refreshStyle();
    }

    @Override
    public void onStyleChanged(boolean invalidStyleId, Style style, int position) {
        activity.onStyleSelected(style, position);
    }

}
