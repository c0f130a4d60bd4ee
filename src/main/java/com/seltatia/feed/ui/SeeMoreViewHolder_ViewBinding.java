/*
 * Connects a SeeMoreViewHolder to its view by finding the see-more Button by id. unbind clears the
 * field and the target, and throws if called twice.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class SeeMoreViewHolder_ViewBinding<T extends SeeMoreViewHolder> implements Unbinder {
  protected T target;

  public SeeMoreViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.seeMoreButton = Utils.findRequiredViewAsType(source, R.id.feed_see_more_button, "field 'seeMoreButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seeMoreButton = null;

    this.target = null;
  }
}
