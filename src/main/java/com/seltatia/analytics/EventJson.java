/*
 * Moshi's wire shape for one analytics event: a name plus separate maps of long and string values,
 * whose JSON keys are fixed by the annotations.
 */
package com.seltatia.analytics;

import java.util.Map;

class EventJson {

  @com.squareup.moshi.Json(name = "name")
  String name;

  @com.squareup.moshi.Json(name = "longValues")
  Map<String, Long> longValues;

  @com.squareup.moshi.Json(name = "stringValues")
  Map<String, String> stringValues;

  public EventJson(String name, Map<String, Long> longValues, Map<String, String> stringValues) {
    this.name = name;
    this.longValues = longValues;
    this.stringValues = stringValues;
  }
}
