/*
 * Dagger component whose one method injects dependencies into a FeedFragment.
 */
package com.seltatia.feed.ui;

import dagger.Component;

@Component
public abstract interface FeedComponent
{
  public abstract void inject(FeedFragment fragment);
}
