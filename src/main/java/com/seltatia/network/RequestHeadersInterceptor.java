/*
 * Rebuilds each outgoing request with device, locale, time zone and session headers and a composed
 * user agent. Every value is read again for each request, so locale, zone or session changes apply
 * from the next call.
 */
package com.seltatia.network;

import android.text.format.DateUtils;

import com.seltatia.analytics.SessionTracker;
import com.seltatia.deviceinfo.DeviceInfo;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Interceptor that sets several headers on every request.
 */
public class RequestHeadersInterceptor implements Interceptor {

    private DeviceInfo deviceInfo;
    private SessionTracker analyticsSession;
    private com.c.d.a.g_2 buildInfo;

    public RequestHeadersInterceptor(DeviceInfo deviceInfo, SessionTracker analyticsSession, com.c.d.a.g_2 buildInfo) {
        this.deviceInfo = deviceInfo;
        this.analyticsSession = analyticsSession;
        this.buildInfo = buildInfo;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request origRequest = chain.request();
        // header replaces any value already set under the same name, so these override whatever
        // the caller set.
        Request.Builder builder = origRequest.newBuilder()
                .header("User-Agent", userAgent())
                .header("prisma-device-id", deviceInfo.getAndroidId())
                .header("prisma-client-region", Locale.getDefault().getCountry())
                .header("prisma-client-lang", Locale.getDefault().getLanguage())
                .header("prisma-client-timezone", timezoneOffset())
                .header("prisma-session-id", analyticsSession.getSessionId());

        return chain.proceed(builder.build());
    }

    private String timezoneOffset() {
        // The offset includes daylight saving at the current instant. For +5:30 it is 19,800,000
        // ms, which gives 5 hours and 330 % 60 = 30 minutes, so "+05:30". For -3:30, Math.abs
        // turns -3 and -30 into "03:30", and the sign gives "-03:30".
        int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        String time = String.format(Locale.US, "%02d:%02d",
                Math.abs(timezoneOffset / DateUtils.HOUR_IN_MILLIS),
                Math.abs((timezoneOffset / DateUtils.MINUTE_IN_MILLIS) % 60));
        return (timezoneOffset >= 0 ? "+" : "-") + time;
    }

    private String userAgent() {
        // The first two format values are constants, so only the device model, the OS version and
        // the buildInfo value vary.
        return String.format(
                Locale.US,
                "PhotoApp %s (%s; %s; Android %s; pie %s)",
                "prod",
                275,
                deviceInfo.getDeviceModelName(),
                deviceInfo.getOsVersion(),
                buildInfo.a());
    }
}
