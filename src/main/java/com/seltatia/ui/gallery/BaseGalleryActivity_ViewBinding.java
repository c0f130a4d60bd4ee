/*
 * Butter Knife binding that finds the toolbar and images_list views in the source view, casts
 * them, and stores them in the target activity's fields. Unbinding nulls those fields and drops
 * the target.
 */
package com.seltatia.ui.gallery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class BaseGalleryActivity_ViewBinding<T extends BaseGalleryActivity> implements Unbinder {
  protected T target;

  public BaseGalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagesList = Utils.findRequiredViewAsType(source, R.id.images_list, "field 'imagesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.imagesList = null;

    this.target = null;
  }
}
