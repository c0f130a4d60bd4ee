/*
 * Parses RFC 1123 date strings with one shared formatter in the US locale; parseSeconds converts
 * the result to seconds since the epoch.
 */
package com.seltatia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final SimpleDateFormat rfc1123Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);

    public static Date parseDate(String date) throws ParseException {
        return rfc1123Format.parse(date);
    }

    public static long parseSeconds(String date) throws ParseException {
        // Integer division drops the milliseconds, so 1500 ms becomes 1 second.
        return parseDate(date).getTime() / 1000;
    }
}
