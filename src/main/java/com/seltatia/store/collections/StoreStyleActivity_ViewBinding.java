/*
 * Binds seven annotated view fields of StoreStyleActivity to views found by id in the source view,
 * and clears them on unbind. Each lookup fails at once if its id is missing or the view has the
 * wrong type, naming the field in the message. unbind nulls every bound field and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.seltatia.store.collections;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class StoreStyleActivity_ViewBinding<T extends StoreStyleActivity> implements Unbinder {
  protected T target;

  public StoreStyleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.styleImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
    target.styleTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.style_title, "field 'styleTitle'", TextView.class);
    target.styleSubtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);
    target.getButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action_button_get, "field 'getButton'", Button.class);
    target.removeButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action_button_remove, "field 'removeButton'", Button.class);
    target.list = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.styleImage = null;
    target.styleTitle = null;
    target.styleSubtitle = null;
    target.getButton = null;
    target.removeButton = null;
    target.list = null;

    // Dropping the target reference is what makes a later unbind call fail instead of clearing the
    // fields twice.
    this.target = null;
  }
}
