/*
 * Builds a list row that takes the user to RemovedStylesActivity. bind hands the row's holder a
 * shared restore action, and unbind leaves that action in place.
 */
package com.seltatia.store.mystyles;

import android.app.Activity;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class ShowRemovedStylesAdapter extends AdapterItem {

  /**
   * This initializer runs before the constructor assigns activity, but activity is read only
   * inside call(), so by the time a tap runs it, activity is set.
   */
  private Action0 restoreAction = new Action0() {
    @Override
    public void call() {
      RemovedStylesActivity.start(activity);
    }
  };
  private final Activity activity;

  public ShowRemovedStylesAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public int getLayoutType() {
    return R.layout.show_removed_styles_item;
  }

  @Override
  public ShowRemovedStylesViewHolder createHolder() {
    return new ShowRemovedStylesViewHolder();
  }

  @Override
  public void bind(ItemHolder holder) {
    // The holder must be the type createHolder returns, or the cast throws.
    attachRestoreAction((ShowRemovedStylesViewHolder) holder);
  }

  public void attachRestoreAction(ShowRemovedStylesViewHolder holder) {
    // Every bind assigns the same action instance, so rebinding the holder does not create new
    // objects.
    holder.showRemovedAction = restoreAction;
  }

  @Override
  public void unbind(ItemHolder holder) {
    // This cast also throws unless the holder came from createHolder.
    detachHolder((ShowRemovedStylesViewHolder) holder);
  }

  public void detachHolder(ShowRemovedStylesViewHolder holder) {
    // do nothing
  }
}
