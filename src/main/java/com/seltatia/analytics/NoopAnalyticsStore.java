/*
 * Storage that keeps nothing: adds and removes are ignored and peek is always empty, so a sender
 * reading from it never has events to send.
 */
package com.seltatia.analytics;

import com.seltatia.analytics.api.AnalyticsEvent;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class NoopAnalyticsStore implements AnalyticsStorage {

  @Override
  public void add(AnalyticsEvent event) throws IOException {

  }

  @Override
  public List<AnalyticsEvent> peek() throws IOException {
    return Collections.emptyList();
  }

  @Override
  public void remove(List<AnalyticsEvent> events) throws IOException {

  }
}
