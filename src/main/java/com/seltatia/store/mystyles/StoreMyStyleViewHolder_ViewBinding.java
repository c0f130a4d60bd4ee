/*
 * Connects a StoreMyStyleViewHolder to its inflated row view, as Butter Knife does. The
 * constructor finds each view by id in source, assigns it to a field of target, and for the image,
 * title, get and remove views attaches a debouncing click listener that calls the matching holder
 * method. dragButton is only looked up here, because its touch listener is set by the adapter.
 * unbind clears the fields, detaches the four listeners and drops target, so a second unbind
 * throws IllegalStateException.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StoreMyStyleViewHolder_ViewBinding<T extends StoreMyStyleViewHolder> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners even after target's
   * fields are nulled.
   */
  private View imageClickView;
  private View titleClickView;
  private View getClickView;
  private View removeClickView;

  public StoreMyStyleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.style_image, "field 'styleImage' and method 'onItemClicked'");
    target.styleImage = Utils.castView(view, R.id.style_image, "field 'styleImage'", ImageView.class);
    imageClickView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.style_title, "field 'styleTitle' and method 'onStyleTitleClicked'");
    target.styleTitle = Utils.castView(view, R.id.style_title, "field 'styleTitle'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStyleTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_get, "field 'getButton' and method 'onGetClick'");
    // getButton is stored as a plain View, so no type cast is checked for it.
    target.getButton = view;
    getClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_remove, "field 'removeButton' and method 'onRemoveClick'");
    target.removeButton = view;
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveClick();
      }
    });
    target.dragButton = Utils.findRequiredView(source, R.id.action_button_drag, "field 'dragButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;
    target.styleTitle = null;
    target.getButton = null;
    target.removeButton = null;
    target.dragButton = null;

    imageClickView.setOnClickListener(null);
    imageClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    getClickView.setOnClickListener(null);
    getClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;

    this.target = null;
  }
}
