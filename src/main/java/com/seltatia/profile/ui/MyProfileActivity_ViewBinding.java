/*
 * Connects MyProfileActivity's toolbar field to the view with the toolbar id when constructed,
 * failing if that view is missing or not a Toolbar, and nulls the field again on unbind.
 */
package com.seltatia.profile.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class MyProfileActivity_ViewBinding<T extends MyProfileActivity> implements Unbinder {
  protected T target;

  public MyProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
