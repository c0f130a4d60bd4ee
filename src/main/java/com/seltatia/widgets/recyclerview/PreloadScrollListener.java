/*
 * Feeds RecyclerView scrolling into Glide's ListPreloader, which works with AbsListView scroll
 * callbacks, through an AbsListScrollBridge. Only scroll positions are forwarded; scroll state
 * changes are not passed on.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

public final class PreloadScrollListener<T> extends RecyclerView.OnScrollListener {
  private final AbsListScrollBridge delegate;

  /**
   * Takes the request manager from Glide for the activity, so preloads follow its lifecycle.
   */
  public PreloadScrollListener(FragmentActivity context, com.bumptech.glide.ListPreloader.PreloadModelProvider<T> preloadModelProvider,
                               com.bumptech.glide.ListPreloader.PreloadSizeProvider<T> preloadSizeProvider, int maxPreload) {
    this(com.bumptech.glide.Glide.with(context), preloadModelProvider, preloadSizeProvider, maxPreload);
  }

  public PreloadScrollListener(com.bumptech.glide.RequestManager requestManager, com.bumptech.glide.ListPreloader.PreloadModelProvider<T> preloadModelProvider,
                               com.bumptech.glide.ListPreloader.PreloadSizeProvider<T> preloadSizeProvider, int maxPreload) {
    // The preloader loads up to maxPreload items beyond the visible range, using the model and
    // size providers for each.
    com.bumptech.glide.ListPreloader<T> shim =  new com.bumptech.glide.ListPreloader<>(preloadModelProvider, preloadSizeProvider, maxPreload);
    delegate = new AbsListScrollBridge(shim);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    delegate.onScrolled(recyclerView, dx, dy);
  }
}
