/*
 * Gathers facts about the app, device, carrier, locale and time zone from Android system services
 * and static Build fields, each through its own getter. collectInfo is the main entry: it calls
 * most getters, nests carrier data in a CarrierInfo inside a TelephonyInfo, adds a TimezoneInfo,
 * and returns one RequestInfo with the caller's coordinates. Several getters fall back to fixed
 * values (-1, an empty string, "unknown") instead of throwing. The Context and AppVersionProvider
 * given to the constructor are the only state, and the getters read fresh values on each call.
 */
package com.seltatia.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.seltatia.deviceinfo.model.CarrierInfo;
import com.seltatia.deviceinfo.model.RequestInfo;
import com.seltatia.deviceinfo.model.TelephonyInfo;
import com.seltatia.deviceinfo.model.TimezoneInfo;
import com.seltatia.util.StringUtils;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    /**
     * Source of the package manager, resources, content resolver and system services that the
     * getters query.
     */
    private Context context;

    /**
     * Supplies the version name for getAppVersion; the version code comes from the package manager
     * instead.
     */
    private final AppVersionProvider appVersionProvider;

    public DeviceInfo(Context context, AppVersionProvider appVersionProvider) {
        this.context = context;
        this.appVersionProvider = appVersionProvider;
    }

    public int getVersionCode() {
        try {
            // Reads this app's own package entry with no extra flags; any Throwable becomes -1,
            // which collectInfo then sends as the string "-1".
            PackageInfo pInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (Throwable e) {
            return -1;
        }
    }

    public String getAppVersion() {
        return appVersionProvider.getVersionName();
    }

    public String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: with manufacturer "Zeta", model "ZETA X1" matches
        // case-insensitively and is returned alone, while model "X1" becomes "Zeta X1".
        return model.toUpperCase().startsWith(manufacturer.toUpperCase()) ? model : manufacturer + " " + model;
    }

    public String getCountry() {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public String getLocaleTag() {
        String country = this.getCountry();
        String language = this.context.getResources().getConfiguration().locale.getLanguage();
        // Joins language and country with an underscore, e.g. "en" and "US" give "en_US"; a locale
        // without a country gives "en_".
        return language + "_" + country;
    }

    public String getAdvertisingId() {
        String adId = "";
        try {
            // Any exception from the Play services call is swallowed, so callers get the empty
            // string rather than an error.
            adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception e) {
        }
        return adId;
    }

    public String getPlatform() {
        return "Android";
    }

    public String getAndroidId() {
        return Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getCarrierName() {
        // "phone" is the value of Context.TELEPHONY_SERVICE; a null manager yields an empty name.
        TelephonyManager manager = (TelephonyManager) this.context.getSystemService("phone");
        return manager != null ? manager.getNetworkOperatorName() : "";
    }

    public String getMcc() {
        String op = this.getNetworkOperator();
        // The first three characters of the operator string are the MCC; parsing to int and back
        // drops leading zeros, e.g. "310260" gives "310". An empty operator string yields an empty
        // MCC.
        return StringUtils.isEmpty(op) ? "" : Integer.parseInt(op.substring(0, 3)) + "";
    }

    public String getNetworkOperator() {
        TelephonyManager manager = (TelephonyManager) this.context.getSystemService("phone");
        // TelephonyManager returns the registered network's MCC followed by its MNC as one numeric
        // string.
        return manager != null ? manager.getNetworkOperator() : "";
    }

    public String getMnc() {
        String op = this.getNetworkOperator();
        // Everything after the first three characters is the MNC, round-tripped through int, so
        // "23401" gives "1", not "01".
        return StringUtils.isEmpty(op) ? "" : Integer.parseInt(op.substring(3)) + "";
    }

    public boolean isVoip() {
        // Always false; collectInfo copies it into CarrierInfo.voip.
        return false;
    }

    public String getCpuAbi() {
        return Build.CPU_ABI ;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppPackageName() {
        return this.context.getApplicationContext().getPackageName();
    }

    public int getScreenWidth() {
        // Uses the system Resources rather than this Context's resources.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    private String getTimezoneOffset() {
        // getOffset includes any daylight saving in effect now, unlike the getRawOffset value
        // collectInfo also stores.
        int timeZoneOffsetValue = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // Java division and remainder keep the sign, so both parts are made positive and the sign
        // is added separately: -12600000 ms gives -3 and -30, formatted as "-03:30"; 19800000 ms
        // gives "+05:30".
        int offsetHours = Math.abs(timeZoneOffsetValue / (60 * 60 * 1000));
        int offsetMinutes = Math.abs((timeZoneOffsetValue / (60 * 1000)) % 60);
        String sign = timeZoneOffsetValue >= 0 ? "+" : "-";
        return sign + String.format(Locale.US, "%02d:%02d", offsetHours, offsetMinutes);
    }

    /**
     * Builds the RequestInfo with os as "android " plus the release, appBuild as the version code
     * text, idfa as the advertising ID and locale from getLocaleString; latitude and longitude
     * pass through unchanged and may be null.
     */
    public RequestInfo collectInfo(Double latitude, Double longitude) {
        CarrierInfo carrierInfo = new CarrierInfo(getCarrierName(), getMcc(), getMnc(), getCountry(), isVoip());
        TelephonyInfo telephonyInfo = new TelephonyInfo(carrierInfo, getRadioType());
        // Stores the zone ID, the current offset as "+HH:MM" and the raw offset in milliseconds
        // without daylight saving.
        TimezoneInfo timeZoneInfo = new TimezoneInfo(TimeZone.getDefault().getID(), getTimezoneOffset(), TimeZone.getDefault().getRawOffset());
        return new RequestInfo(getAppVersion(), String.valueOf(getVersionCode()), getDeviceModel(),"android " + getOsVersion(),getAdvertisingId(), telephonyInfo, getLocaleString(), timeZoneInfo, latitude , longitude);
    }

    private String getRadioType() {
        TelephonyManager manager = (TelephonyManager) this.context.getSystemService("phone");
        // Without a TelephonyManager the radio type is "unknown", the same value used for unlisted
        // network types.
        return manager != null ? getRadioTypeName(manager.getNetworkType()) : "unknown";
    }

    // Maps TelephonyManager network type values to their names.
    private String getRadioTypeName(int networkType) {
        String radioType;
        // GSM and TD_SCDMA are matched first. The inner switch covers the other named values.
        switch(networkType) {
            case TelephonyManager.NETWORK_TYPE_GSM:
                radioType = "GSM";
                break;
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                radioType = "TD_SCDMA";
                break;
            default:
                switch(networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        radioType = "GPRS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        radioType = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        radioType = "UMTS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        radioType = "CDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        radioType = "EVDO_0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        radioType = "EVDO_A";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        radioType = "1xRTT";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        radioType = "HSDPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        radioType = "HSUPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        radioType = "HSPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        radioType = "IDEN";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        radioType = "EVDO_B";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        radioType = "LTE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        radioType = "EHRPD";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        radioType = "HSPAP";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        radioType = "IWLAN";
                        break;
                    // Any value not listed above, such as NETWORK_TYPE_UNKNOWN, maps to "unknown".
                    default:
                        radioType = "unknown";
                }
        }

        return radioType;
    }

    public String getLocaleString() {
        // Same value as getLocaleTag; collectInfo uses this method for RequestInfo.locale.
        return getLocaleTag();
    }
}
