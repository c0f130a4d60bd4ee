/*
 * Reads and writes app settings in a PreferenceStore, falling back to string resources for server
 * addresses. applyRemoteSettings overwrites the URLs, ad ratios and delay, but seeds
 * save_original_photos only if it is absent. The ad type is stored separately, from an AdConfig.
 * Numbers are kept as strings and parsed on every read.
 */
package com.seltatia.settings;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.seltatia.analytics.settings.OriginalPhotoSettingEvent;
import com.seltatia.api.PreferenceStore;
import com.seltatia.api2.AdConfig;
import com.seltatia.api2.AppConfig;
import com.seltatia.styles.ads.AdType;

import java.util.Locale;

public class AppSettings {

    private final PreferenceStore store;
    private final Resources resources;

    public AppSettings(PreferenceStore store, Resources resources) {
        this.store = store;
        this.resources = resources;
    }

    public String getApiUrl() {
        // A stored value wins over the resource default, so once a sync has written api_url the
        // resource address is no longer used.
        return store.getString("api_url", resources.getString(R.string.host_address));
    }

    public String getAnalyticsHostAddress() {
        return resources.getString(R.string.analytics_host_address);
    }

    public String getFeedApiUrl() {
        return store.getString("feed_api_url", resources.getString(R.string.feed_host_address));
    }

    public int getAdsRatio() {
        // When unset this is -1; a non-numeric stored string throws NumberFormatException here.
        return Integer.valueOf(store.getString("ads_ratio", "-1"));
    }

    public int getAdsRatioHd() {
        // Falls back to the normal ratio: with ads_ratio 3 and no ads_ratio_hd this returns 3, and
        // with neither set it returns -1.
        return Integer.valueOf(store.getString("ads_ratio_hd", String.valueOf(getAdsRatio())));
    }

    public AdType getAdsType() {
        try {
            // Upper-casing with Locale.ROOT lets lowercase stored names match enum constants
            // regardless of device locale. Any unknown name, or any other exception, maps to
            // NOTHING.
            return AdType.valueOf(store.getString("ads_type", AdType.NOTHING.toString()).toUpperCase(Locale.ROOT));
        } catch (Exception e) {
            return AdType.NOTHING;
        }
    }

    public String getModelsApiUrl() {
        return store.getString("models_api_url", resources.getString(R.string.host_address));
    }

    public Boolean getSaveOriginalPhotos() {
        return store.getBoolean("save_original_photos", false);
    }

    public void setSaveOriginalPhotos(boolean value) {
        // The change is tracked first, then stored.
        new OriginalPhotoSettingEvent(value).track();
        store.putBoolean("save_original_photos", value);
    }

    public long getAdsDelay() {
        // With no stored value the delay is 60000, parsed as a long from its string form.
        return Long.parseLong(store.getString("ads_delay", String.valueOf(60000)));
    }

    public void applyRemoteSettings(AppConfig config) {
        // The remote default only applies while the user has not chosen a value
        if (!store.contains("save_original_photos")) {
            store.putBoolean("save_original_photos", config.saveOriginalPhotos);
        }
        store.putString("api_url", config.apiBaseUrl);
        store.putString("feed_api_url", config.feedApiBaseUrl);
        store.putString("models_api_url", config.modelBaseUrl);
        // Ratios and the delay are written as strings to match how their getters parse them.
        store.putString("ads_ratio", String.valueOf(config.adsRatio));
        store.putString("ads_ratio_hd", String.valueOf(config.adsRatioHd));
        store.putString("ads_delay", String.valueOf(config.adsDelay));
    }

    public Boolean isConfigStaging() {
        // The comparison ignores case and is made against the staging resource only, so any other
        // stored URL counts as not staging.
        String config = store.getString("config_url", resources.getString(R.string.config_host_address));
        return config.equalsIgnoreCase(resources.getString(R.string.config_staging_host_address));
    }

    public void setConfigStaging(boolean value) {
        if (value) {
            store.putString("config_url", resources.getString(R.string.config_staging_host_address));
        } else {
            store.putString("config_url", resources.getString(R.string.config_host_address));
        }
    }

    public String getConfigUrl() {
        return store.getString("config_url", resources.getString(R.string.config_host_address));
    }

    public void setAdsType(AdConfig adConfig) {
        // The raw adType string is stored unchecked; getAdsType maps unknown values to NOTHING
        // when read.
        store.putString("ads_type", adConfig.adType);
    }
}
