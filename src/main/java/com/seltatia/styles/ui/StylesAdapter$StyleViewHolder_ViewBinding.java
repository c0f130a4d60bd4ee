/*
 * ButterKnife binding that fills the four view fields of a StylesAdapter.StyleViewHolder from its
 * item view and sets them to null on unbind. A missing id or a wrong view type throws during
 * construction, and a second unbind throws IllegalStateException.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StylesAdapter$StyleViewHolder_ViewBinding<T extends StylesAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public StylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
    // StylesAdapter only switches styleDailyIndicator and checkedMark between VISIBLE and GONE, so
    // they are bound as plain View.
    target.styleDailyIndicator = Utils.findRequiredView(source, R.id.style_daily_indicator, "field 'styleDailyIndicator'");
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
    target.checkedMark = Utils.findRequiredView(source, R.id.checked_mark, "field 'checkedMark'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;
    target.styleDailyIndicator = null;
    target.styleName = null;
    target.checkedMark = null;

    this.target = null;
  }
}
