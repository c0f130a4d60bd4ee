/*
 * ButterKnife view binding for PostLikesMapActivity. The constructor finds the map and toolbar in
 * the given root view and stores them on the target; unbind clears them and may run only once.
 */
package com.seltatia.feed.likemap;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.ngha.saman.R;

public class PostLikesMapActivity_ViewBinding<T extends PostLikesMapActivity> implements Unbinder {
  protected T target;

  public PostLikesMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name goes into
    // that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.map_likes_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.toolbar = null;

    this.target = null;
  }
}
