/*
 * Returns a new FeedItemStore on each get() call through FeedModule.provideViewState, which takes
 * no dependencies.
 */
package com.seltatia.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewStateFactory implements Factory<FeedItemStore> {
  private final FeedModule module;

  public ViewStateFactory(FeedModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public FeedItemStore get() {  
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideViewState(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedItemStore> create(FeedModule module) {  
    return new ViewStateFactory(module);
  }
}
