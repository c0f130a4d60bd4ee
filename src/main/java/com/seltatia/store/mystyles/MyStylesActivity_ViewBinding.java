/*
 * Finds the toolbar and style_list views in source and assigns them to the MyStylesActivity
 * fields. The lookup throws if either view is missing or has the wrong type. unbind clears both
 * fields and works only once; a second call throws IllegalStateException.
 */
package com.seltatia.store.mystyles;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class MyStylesActivity_ViewBinding<T extends MyStylesActivity> implements Unbinder {
  protected T target;

  public MyStylesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.styles = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.style_list, "field 'styles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.toolbar = null;
    target.styles = null;

    this.target = null;
  }
}
