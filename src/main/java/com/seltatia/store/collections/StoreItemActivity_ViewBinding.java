/*
 * Binds the toolbar and style_list views of StoreItemActivity by id, and clears them again. The
 * constructor fails if either view is missing from the source view. unbind nulls both fields and
 * throws if called a second time.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class StoreItemActivity_ViewBinding<T extends StoreItemActivity> implements Unbinder {
  protected T target;

  public StoreItemActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.styles = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.style_list, "field 'styles'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.styles = null;

    this.target = null;
  }
}
