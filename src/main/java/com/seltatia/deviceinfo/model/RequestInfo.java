/*
 * Immutable bundle of everything DeviceInfo.collectInfo gathers, exposed as public final fields;
 * toString prints them in declaration order, embedding the TelephonyInfo and TimezoneInfo text.
 */
package com.seltatia.deviceinfo.model;

public class RequestInfo {

    public final String appVersion;
    /**
     * Version code as text; "-1" when the package lookup failed.
     */
    public final String appBuild;
    public final String model;
    /**
     * Holds "android " followed by the OS release.
     */
    public final String os;
    /**
     * Advertising ID from DeviceInfo.getAdvertisingId; empty when that lookup failed.
     */
    public final String idfa;
    public final TelephonyInfo telephony;
    /**
     * Language and country joined with an underscore, e.g. "en_US".
     */
    public final String locale;
    public final TimezoneInfo timezone;
    /**
     * Boxed so coordinates can be absent; collectInfo stores whatever the caller passed, including
     * null.
     */
    public final Double latitude;
    public final Double longitude;

    public RequestInfo(String appVersion, String appBuild, String model, String os, String idfa, TelephonyInfo telephony, String locale, TimezoneInfo timezone, Double latitude, Double longitude) {
        this.appVersion = appVersion;
        this.appBuild = appBuild;
        this.model = model;
        this.os = os;
        this.idfa = idfa;
        this.telephony = telephony;
        this.locale = locale;
        this.timezone = timezone;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "Info{" +
                "appVersion='" + appVersion + '\'' +
                ", appBuild='" + appBuild + '\'' +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                ", idfa='" + idfa + '\'' +
                ", telephony=" + telephony +
                ", locale='" + locale + '\'' +
                ", timezone=" + timezone +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
