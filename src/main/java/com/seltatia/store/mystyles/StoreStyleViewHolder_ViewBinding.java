/*
 * Binds a StoreStyleViewHolder to its row view, as Butter Knife does. The image, get and remove
 * views each get a debouncing listener that calls the matching holder method, and the title and
 * subtitle are only looked up and cast. unbind nulls all five fields, detaches the three listeners
 * and clears target, so a second call throws IllegalStateException.
 */
package com.seltatia.store.mystyles;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StoreStyleViewHolder_ViewBinding<T extends StoreStyleViewHolder> implements Unbinder {
  protected T target;

  private View imageClickView;
  private View getClickView;
  private View removeClickView;

  public StoreStyleViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.style_image, "field 'styleImage' and method 'onImageClicked'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    target.styleImage = Utils.castView(view, R.id.style_image, "field 'styleImage'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClicked();
      }
    });
    // The title and subtitle have no click handler, so a single lookup-and-cast call is enough.
    target.styleTitle = Utils.findRequiredViewAsType(source, R.id.style_title, "field 'styleTitle'", TextView.class);
    target.styleSubtitle = Utils.findRequiredViewAsType(source, R.id.style_subtitle, "field 'styleSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_button_get, "field 'getButton' and method 'onGetClick'");
    // Unlike the StoreMyStyle binding, here both buttons are cast to Button.
    target.getButton = Utils.castView(view, R.id.action_button_get, "field 'getButton'", Button.class);
    getClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button_remove, "field 'removeButton' and method 'onRemoveClick'");
    target.removeButton = Utils.castView(view, R.id.action_button_remove, "field 'removeButton'", Button.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;
    target.styleTitle = null;
    target.styleSubtitle = null;
    target.getButton = null;
    target.removeButton = null;

    // The listeners are detached through the saved views because the matching target fields were
    // already nulled above.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    getClickView.setOnClickListener(null);
    getClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;

    this.target = null;
  }
}
