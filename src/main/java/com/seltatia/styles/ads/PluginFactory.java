/*
 * Picks and builds the ad plugin for an AdType, passing its PhotoEditor to the plugins that take
 * one.
 */
package com.seltatia.styles.ads;

import com.ngha.saman.R;
import com.seltatia.settings.AppSettings;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.styles.ui.StylesActivity;

public class PluginFactory {
    private PhotoEditor settings;

    public PluginFactory(PhotoEditor settings) {
        this.settings = settings;
    }

    public StylePlugin createPlugin(AdType adType,
                                    StylesActivity activity,
                                    AppSettings appSettings,
                                    long timeoutBeforeAd) {
        BasePlugin plugin = null;
        // VIDEO reads the Appodeal key from resources and is the only case that uses
        // timeoutBeforeAd. NOTHING builds StylesAdsPlugin, and any other value, such as
        // NO_EVEN_HD, falls to NoOpPlugin. A null adType throws NullPointerException at the
        // switch.
        switch (adType) {
            case VIDEO:
                plugin = new AppodealPlugin(
                        activity.getString(R.string.appodeal_key),
                        activity,
                        settings,
                        appSettings,
                        timeoutBeforeAd);
                break;
            case BANNER:
                plugin = new BannerPlugin(activity, settings, appSettings);
                break;
            case NOTHING:
                plugin = new StylesAdsPlugin(activity);
                break;
            default:
                plugin = new NoOpPlugin(activity);
        }
        return plugin;
    }
}
