/*
 * Finds the root_view, toolbar and style_list views in source and assigns them to the
 * RemovedStylesActivity fields. The lookup throws if a view is missing or has the wrong type.
 * unbind clears all three fields along with the target reference and works only once; a repeated
 * call throws IllegalStateException.
 */
package com.seltatia.store.mystyles;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class RemovedStylesActivity_ViewBinding<T extends RemovedStylesActivity> implements Unbinder {
  protected T target;

  public RemovedStylesActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.styles = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.style_list, "field 'styles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.rootView = null;
    target.toolbar = null;
    target.styles = null;

    this.target = null;
  }
}
