/*
 * Formats an epoch timestamp in seconds as a short relative label. It uses seconds, minutes, hours
 * or days when the duration's day count is 7 or less, and a month-and-day date beyond that. The
 * date is built with Russian month names when the resources' primary language is "ru", and with
 * the shared "MMM d" pattern otherwise. The relative labels come from string resources that take
 * the count as their argument.
 */
package com.seltatia.widgets.timeago;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.os.Build;

import com.ngha.saman.R;
import com.seltatia.duration.Duration;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RelativeTime {
    /**
     * A shared pattern created once with the default locale at class load, so later locale changes
     * do not alter its month names.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d");

    public static String formatRelative(long seconds, Resources resources) {
        long mls = TimeUnit.SECONDS.toMillis(seconds);
        // The elapsed time is now minus the timestamp, with the seconds converted to milliseconds
        // first.
        Duration duration = new Duration(System.currentTimeMillis() - mls);
        String format;
        if (duration.toDays() > 7) {
            if (getLocale(resources).getLanguage().equals("ru")) {
                format = formatRussianDate(new Date(mls));
            } else {
                format = dateFormat.format(new Date(mls));
            }
        } else if (duration.toDays() > 0) {
            format = resources.getString(R.string.since_day_format, new Object[]{Long.valueOf(duration.toDays())});
        } else if (duration.toHours() > 0) {
            format = resources.getString(R.string.since_hours_format, new Object[]{Long.valueOf(duration.toHours())});
        } else {
            long minutes = duration.toMinutes();
            // Below one minute the label counts seconds, so 45 seconds ago uses
            // since_seconds_format with 45.
            if (minutes < 1) {
                format = resources.getString(R.string.since_seconds_format, new Object[]{Long.valueOf(duration.toSeconds())});
            } else {
                format = resources.getString(R.string.since_minutes_format, new Object[]{Long.valueOf(minutes)});
            }
        }
        return format;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getLocale(Resources resources) {
        // From API 24 (N) the first entry of the locale list is the primary locale; older versions
        // expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return resources.getConfiguration().getLocales().get(0);
        }
        return resources.getConfiguration().locale;
    }

    public static String formatRussianDate(Date date) {
        Locale locale = new Locale("ru");
        // Month names in the genitive form that Russian needs after a day number, so the 5th of
        // March prints as "5 Марта".
        String[] newMonths = new String[]{"Января", "Февраля", "Марта", "Апреля", "Мая", "Июня", "Июля", "Августа", "Сентября", "Октября", "Ноября", "Декабря"};
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
        symbols.setMonths(newMonths);
        // The pattern uses the full month name, which comes from the replaced symbols rather than
        // the locale's own names.
        SimpleDateFormat sdf = new SimpleDateFormat("d MMMM");
        sdf.setDateFormatSymbols(symbols);
        return sdf.format(date);
    }
}
