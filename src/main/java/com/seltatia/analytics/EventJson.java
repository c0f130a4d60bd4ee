package com.seltatia.analytics;

import java.util.Map;

/**
 * An event split by value type, with numbers in longValues and text in stringValues.
 */
class EventJson {

  @com.squareup.a.g_2(a = "name")
  String name;

  @com.squareup.a.g_2(a = "longValues")
  Map<String, Long> longValues;

  @com.squareup.a.g_2(a = "stringValues")
  Map<String, String> stringValues;

  public EventJson(String name, Map<String, Long> longValues, Map<String, String> stringValues) {
    this.name = name;
    this.longValues = longValues;
    this.stringValues = stringValues;
  }
}
