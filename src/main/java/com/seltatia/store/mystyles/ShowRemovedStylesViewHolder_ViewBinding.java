/*
 * Finds the show_removed_styles view in source, keeps it and forwards its clicks to the holder's
 * onShowRemovedStylesClicked. unbind detaches the listener and may run only once.
 */
package com.seltatia.store.mystyles;

import android.view.View;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class ShowRemovedStylesViewHolder_ViewBinding<T extends ShowRemovedStylesViewHolder> implements Unbinder {
  protected T target;

  private View showRemovedView;

  public ShowRemovedStylesViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.show_removed_styles, "method 'onShowRemovedStylesClicked'");
    showRemovedView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRemovedStylesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Removing the listener drops the view's reference to the target, whose click method it
    // captured.
    showRemovedView.setOnClickListener(null);
    showRemovedView = null;

    this.target = null;
  }
}
