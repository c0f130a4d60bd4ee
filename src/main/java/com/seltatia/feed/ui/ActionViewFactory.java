/*
 * Supplies an ActionItemFactory to Dagger by calling FeedModule2.provideActionView on every get,
 * with no caching. That module method constructs a new object, so each call returns a fresh
 * instance.
 */
package com.seltatia.feed.ui;

import com.seltatia.widgets.actionview.ActionItemFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActionViewFactory implements Factory<ActionItemFactory> {
  private final FeedModule2 module;

  public ActionViewFactory(FeedModule2 module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ActionItemFactory get() {
    return provideActionView();
  }

  public ActionItemFactory provideActionView() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // ever returns null, so callers never receive null.
    return Preconditions.checkNotNull(module.provideActionView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActionItemFactory> create(FeedModule2 module) {
    return new ActionViewFactory(module);
  }
}
