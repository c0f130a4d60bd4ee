/*
 * Process-wide event tracker: initialize must run before getInstance, after which track stamps
 * each event builder with a fresh id, the current time and device details, then hands that same
 * builder to every registered sink in the order they were added.
 */
package com.seltatia.analytics;

import com.seltatia.analytics.backends.EventSink;
import com.seltatia.analytics.builder.EventBuilder;
import com.seltatia.deviceinfo.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppAnalytics {

  private final DeviceInfo deviceInfo;
  private final List<EventSink> listeners = new ArrayList<>();

  private static AppAnalytics instance;

  public static void initialize(DeviceInfo deviceInfo) {
    // A second call replaces the instance, so listeners added to the earlier one no longer receive
    // events.
    instance = new AppAnalytics(deviceInfo);
  }

  private AppAnalytics(DeviceInfo deviceInfo) {
    this.deviceInfo = deviceInfo;
  }

  public void track(EventBuilder builder) {
    addCommonProperties(builder);
    for (EventSink listener : listeners) {
      // Every listener gets the same builder object, including anything an earlier listener
      // changed on it.
      listener.log(builder);
    }
  }

  private void addCommonProperties(EventBuilder builder) {
    // A new random id per call, so tracking the same builder twice gives two different ids.
    builder.withString("uuid", UUID.randomUUID().toString());
    builder.withLong("recorded_at", System.currentTimeMillis());
    builder.withString("device_name", deviceInfo.getDeviceModelName());
    builder.withString("os_version", deviceInfo.getOsVersion());
    builder.withString("app_version", deviceInfo.getAppVersion());
    builder.withString("app_id", deviceInfo.getAppPackageName());
    builder.withString("os_name", deviceInfo.getPlatform());
    builder.withString("cpu", deviceInfo.getCpuAbi());
    builder.withString("language", deviceInfo.getLocaleTag());
    builder.withString("country", deviceInfo.getCountry());
  }

  public void addListener(EventSink listener) {
    this.listeners.add(listener);
  }

  public static AppAnalytics getInstance() {
    if (instance == null) {
      throw new RuntimeException("AppAnalytics.initialize was not called");
    }

    return instance;
  }
}
