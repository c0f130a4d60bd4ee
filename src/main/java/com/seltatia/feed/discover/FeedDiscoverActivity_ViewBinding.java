/*
 * Binds the eight view fields of FeedDiscoverActivity to views found by id under a source view,
 * and clears them again in unbind.
 */
package com.seltatia.feed.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class FeedDiscoverActivity_ViewBinding<T extends FeedDiscoverActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses ButterKnife's required-view helpers, which throw when the id is absent from
   * the source and name the field in the message; the typed variants also cast the view to the
   * given class.
   */
  public FeedDiscoverActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.feedList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.locationRationale = butterknife.internal.Utils.findRequiredView(source, R.id.location_rationale, "field 'locationRationale'");
    target.allowLocationPermissionButton = butterknife.internal.Utils.findRequiredView(source, R.id.allow_location_permission_button, "field 'allowLocationPermissionButton'");
    target.enableLocationPermissionButton = butterknife.internal.Utils.findRequiredView(source, R.id.enable_location_permission_button, "field 'enableLocationPermissionButton'");
    target.rootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_discovery_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_discover_scroll_to_top_button, "field 'scrollToTopButton'");
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.locationRationale = null;
    target.allowLocationPermissionButton = null;
    target.enableLocationPermissionButton = null;
    target.rootView = null;
    target.scrollToTopButton = null;
    target.toolbar = null;

    this.target = null;
  }
}
