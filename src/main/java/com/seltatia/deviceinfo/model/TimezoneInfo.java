package com.seltatia.deviceinfo.model;

/**
 * The zone id, the current offset text ("+03:00") and the raw offset in milliseconds.
 */
public class TimezoneInfo {

    public final String name;
    public final String offset;
    public final int rawOffset;

    public TimezoneInfo(String name, String offset, int rawOffset) {
        this.name = name;
        this.offset = offset;
        this.rawOffset = rawOffset;
    }
}
