/*
 * Dagger component that injects FeedDiscoverActivity's fields.
 */
package com.seltatia.feed.discover;

import dagger.Component;

@Component
public interface FeedDiscoverComponent {
  void inject(FeedDiscoverActivity activity);
}
