/*
 * Binds StyleCropActivity's aspect ratio list and its cancel and save buttons from the source view
 * by id, and unbind clears those fields once.
 */
package com.seltatia.crop2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StyleCropActivity_ViewBinding<T extends StyleCropActivity> implements Unbinder {
  protected T target;

  public StyleCropActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has the wrong type.
    target.aspectRatioRecyclerView = Utils.findRequiredViewAsType(source, R.id.aspect_ratio_list, "field 'aspectRatioRecyclerView'", RecyclerView.class);
    target.cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton'");
    target.saveButton = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aspectRatioRecyclerView = null;
    target.cancelButton = null;
    target.saveButton = null;

    this.target = null;
  }
}
