/*
 * Dagger module holding a fragment; it declares no provider methods.
 */
package com.seltatia.feed.ui;

import android.support.v4.app.Fragment;

@dagger.Module
public class FeedModule
{
  private final Fragment fragment;
  
  public FeedModule(Fragment fragment)
  {
    this.fragment = fragment;
  }
}
