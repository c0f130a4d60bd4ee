package com.seltatia.widgets.recyclerview;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

/**
 * Feeds RecyclerView scroll positions through AbsListScrollBridge to a listener built from the two
 * providers and maxPreload. Only onScrolled is forwarded, so the listener never sees scroll-state
 * changes.
 */
public final class PreloadScrollListener<T> extends RecyclerView.OnScrollListener {
  private final AbsListScrollBridge delegate;

  public PreloadScrollListener(FragmentActivity context, com.bumptech.glide.g_2.a_2<T> preloadSizeProvider,
                               com.bumptech.glide.g_2.b_2<T> preloadModelProvider, int maxPreload) {
    // Derives the first argument from the activity and delegates.
    this(com.bumptech.glide.e_2.a(context), preloadSizeProvider, preloadModelProvider, maxPreload);
  }

  public PreloadScrollListener(com.bumptech.glide.i_2 requestManager, com.bumptech.glide.g_2.a_2<T> preloadSizeProvider,
                               com.bumptech.glide.g_2.b_2<T> preloadModelProvider, int maxPreload) {
    com.bumptech.glide.g_2<T> shim =  new com.bumptech.glide.g_2<>(preloadSizeProvider, preloadModelProvider, maxPreload);
    delegate = new AbsListScrollBridge(shim);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    delegate.onScrolled(recyclerView, dx, dy);
  }
}
