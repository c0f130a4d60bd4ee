/*
 * Represents one row in the user's list of styles. bind stores the holder, loads the image with
 * Glide, and shows or hides the drag handle according to dragEnabled. It then sets the visibility
 * of the get and remove buttons from the StyleCache ownership check and the style's promo flag,
 * and hands three Action0 objects to the holder. A tap on the item opens StoreStyleActivity
 * directly. The get, remove and drag actions pass this adapter to callbacks set by the owner,
 * which default to a shared no-op. unbind clears the drag touch listener and the stored holder.
 */
package com.seltatia.store.mystyles;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction1;
import com.seltatia.store.collections.StoreStyleActivity;
import com.seltatia.styles.cache.StyleCache;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.SizedColorDrawable;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;
import rx.functions.Action1;

public class StoreMyStyleAdapter extends AdapterItem {
  /**
   * All instances share one no-op, so a callback that was never set can still be called.
   */
  private static final Action1<StoreMyStyleAdapter> noOpCallback = new NoOpAction1<>();

  private final RequestManager imageLoader;
  private final StyleCache ownershipChecker;
  private final Activity activity;
  public final Style style;

  private Action1<StoreMyStyleAdapter> removeCallback = noOpCallback;
  private Action1<StoreMyStyleAdapter> getCallback = noOpCallback;
  private Action1<StoreMyStyleAdapter> dragCallback = noOpCallback;


  /**
   * This is non-null only between bind and unbind; refresh and updateButtons read it, so call them
   * only while the row is bound.
   */
  public StoreMyStyleViewHolder holder;
  private boolean dragEnabled;

  /**
   * These actions are created once per adapter and reused on every bind, and each one reads style
   * and the callbacks at the moment it runs.
   */
  private Action0 getClickAction = new Action0() {
    @Override
    public void call() {
      StoreStyleActivity.start(activity, style.id);
    }
  };

  private Action0 removeClickAction = new Action0() {
    @Override
    public void call() {
      removeCallback.call(StoreMyStyleAdapter.this);
    }
  };

  private Action0 getButtonAction = new Action0() {
    @Override
    public void call() {
      getCallback.call(StoreMyStyleAdapter.this);
    }
  };

  public StoreMyStyleAdapter(Style style, StyleCache ownershipChecker, RequestManager imageLoader, Activity activity) {
    this.style = style;
    this.ownershipChecker = ownershipChecker;
    this.imageLoader = imageLoader;
    this.activity = activity;
  }

  @Override
  public int getLayoutType() {
    return R.layout.store_my_style_details_item;
  }

  @Override
  public StoreMyStyleViewHolder createHolder() {
    return new StoreMyStyleViewHolder();
  }

  public void setRemoveCallback(Action1<StoreMyStyleAdapter> removeCallback) {
    this.removeCallback = removeCallback;
  }

  public void setGetCallback(Action1<StoreMyStyleAdapter> getCallback) {
    this.getCallback = getCallback;
  }

  @Override
  public void bind(ItemHolder holder) {
    bindHolder((StoreMyStyleViewHolder) holder);
  }

  public void bindHolder(StoreMyStyleViewHolder holder) {
    this.holder = holder;
    loadImage(style, holder);
    holder.styleTitle.setText(style.artwork);
    // dragEnabled is read only here, so setDragEnabled must be called before bind for a change to
    // show.
    if (dragEnabled) {
      holder.dragButton.setVisibility(View.VISIBLE);
      holder.dragButton.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
          final int action = MotionEventCompat.getActionMasked(ev);
          // Only the initial touch fires the callback. Returning false leaves the event
          // unconsumed, so later touch handling still gets it.
          if (action == MotionEvent.ACTION_DOWN) {
              dragCallback.call(StoreMyStyleAdapter.this);
          }
          return false;
        }
      });
    } else {
      holder.dragButton.setVisibility(View.GONE);
    }

    updateButtons();

    holder.itemAction = getClickAction;
    holder.getAction = getButtonAction;
    holder.removeAction = removeClickAction;
  }

  public void refresh(){
    updateButtons();
  }

  public void setDragCallback(Action1<StoreMyStyleAdapter> callback) {
    this.dragCallback = callback;
  }

  public void setDragEnabled(boolean enabled) {
    this.dragEnabled = enabled;
  }

  /**
   * Owned and promo hides both buttons; owned without promo shows only remove; not owned shows
   * only get.
   */
  private void updateButtons() {
    if (ownershipChecker.containsId(style.id)) {
      holder.getButton.setVisibility(View.GONE);

      if (style.hasPromo()) {
        holder.removeButton.setVisibility(View.GONE);
      } else {
        holder.removeButton.setVisibility(View.VISIBLE);
      }
    } else {
      holder.getButton.setVisibility(View.VISIBLE);
      holder.removeButton.setVisibility(View.GONE);
    }
  }

  private void loadImage(Style style, StoreMyStyleViewHolder holder) {
    SizedColorDrawable placeholderColor = new SizedColorDrawable(ContextCompat.getColor(activity, R.color.white_3), 0);
    imageLoader.load(style.imageUrl)
        .placeholder(placeholderColor)
        .centerCrop()
        .crossFade()
        .into(holder.styleImage);
  }

  @Override
  public void unbind(ItemHolder holder) {
    releaseHolder((StoreMyStyleViewHolder) holder);
  }

  public void releaseHolder(StoreMyStyleViewHolder holder) {
    // This uses the stored holder rather than the parameter, so unbind without an earlier bind
    // throws NullPointerException.
    this.holder.dragButton.setOnTouchListener(null);
    this.holder = null;
  }
}
