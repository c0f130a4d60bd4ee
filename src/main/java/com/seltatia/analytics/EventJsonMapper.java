/*
 * Moshi adapter pair that moves analytics events through EventJson, splitting one untyped context
 * map into long and string maps on write and merging them back on read.
 */
package com.seltatia.analytics;

import com.seltatia.analytics.api.AnalyticsEvent;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts analytics events to and from their JSON form.
 */
class EventJsonMapper {

  @FromJson
  AnalyticsEvent eventFromJson(EventJson data) {
    Map<String, Object> ctx = new HashMap<>();
    // Both maps must be non-null in the parsed data; strings are copied after longs, so a key
    // present in both ends with its string value.
    for (Map.Entry<String, Long> entry : data.longValues.entrySet()) {
      ctx.put(entry.getKey(), entry.getValue());
    }
    for (Map.Entry<String, String> entry : data.stringValues.entrySet()) {
      ctx.put(entry.getKey(), entry.getValue());
    }
    return new AnalyticsEvent(data.name, ctx);
  }

  @ToJson
  EventJson eventToJson(AnalyticsEvent event) {
    Map<String, Long> longValues = new HashMap<>();
    Map<String, String> strValues = new HashMap<>();

    // Values that are neither String nor Long, such as an Integer 5, are not written at all.
    for (Map.Entry<String, Object> entry : event.context.entrySet()) {
      if (entry.getValue() instanceof String) {
        strValues.put(entry.getKey(), (String) entry.getValue());
      } else if (entry.getValue() instanceof Long) {
        longValues.put(entry.getKey(), (Long) entry.getValue());
      }
    }

    return new EventJson(event.name, longValues, strValues);
  }
}
