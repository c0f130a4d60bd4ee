/*
 * Represents one row in the store's style list. bind stores the holder, loads the image with
 * Glide, fills the title and description subtitle, sets the visibility of the get and remove
 * buttons from ownership and promo status, and gives the holder three actions. Tapping the image
 * opens StoreStyleActivity for this style. The get and remove taps pass this adapter to callbacks
 * set by the owner, which are no-ops until set. unbind only drops the stored holder reference.
 */
package com.seltatia.store.mystyles;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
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

public class StoreStyleAdapter extends AdapterItem {
  private static final Action1<StoreStyleAdapter> noOpCallback = new NoOpAction1<>();

  private final RequestManager imageLoader;
  private final StyleCache ownershipChecker;
  private final Activity activity;
  public final Style style;

  /**
   * Both callbacks start as the shared no-op, so taps before a setter call do nothing.
   */
  private Action1<StoreStyleAdapter> removeCallback = noOpCallback;
  private Action1<StoreStyleAdapter> getCallback = noOpCallback;


  /**
   * This is set in bindStyle and cleared in releaseHolder; refresh needs it to be non-null.
   */
  private StoreStyleViewHolder holder;

  private Action0 openStyleAction = new Action0() {
    @Override
    public void call() {
      StoreStyleActivity.start(activity, style.id);
    }
  };

  /**
   * The callback is looked up when the tap happens, so a setter called after bind still takes
   * effect.
   */
  private Action0 removeAction = new Action0() {
    @Override
    public void call() {
      removeCallback.call(StoreStyleAdapter.this);
    }
  };

  private Action0 getAction = new Action0() {
    @Override
    public void call() {
      getCallback.call(StoreStyleAdapter.this);
    }
  };

  public StoreStyleAdapter(Style style, StyleCache ownershipChecker, RequestManager imageLoader, Activity activity) {
    this.style = style;
    this.ownershipChecker = ownershipChecker;
    this.imageLoader = imageLoader;
    this.activity = activity;
  }

  @Override
  public int getLayoutType() {
    return R.layout.store_style_details_item;
  }

  @Override
  public StoreStyleViewHolder createHolder() {
    return new StoreStyleViewHolder();
  }

  public void setRemoveCallback(Action1<StoreStyleAdapter> removeCallback) {
    this.removeCallback = removeCallback;
  }

  public void setGetCallback(Action1<StoreStyleAdapter> getCallback) {
    this.getCallback = getCallback;
  }

  @Override
  public void bind(ItemHolder holder) {
    bindStyle((StoreStyleViewHolder) holder);
  }

  public void bindStyle(StoreStyleViewHolder holder) {
    this.holder = holder;

    loadImage(style, holder);

    holder.styleTitle.setText(style.artwork);
    // The subtitle text comes from getDescription(), not from a field.
    holder.styleSubtitle.setText(style.getDescription());

    updateButtons();

    holder.imageClickAction = openStyleAction;
    holder.getClickAction = getAction;
    holder.removeClickAction = removeAction;
  }

  public void refresh(){
    updateButtons();
  }

  /**
   * If the style is owned, get is hidden and remove is shown unless the style has a promo. If it
   * is not owned, only get is shown.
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

  private void loadImage(Style style, StoreStyleViewHolder holder) {
    // The placeholder color shows until Glide's cross-fade reveals the loaded image.
    SizedColorDrawable placeholderColor = new SizedColorDrawable(ContextCompat.getColor(activity, R.color.white_3), 0);
    imageLoader.load(style.imageUrl)
        .placeholder(placeholderColor)
        .centerCrop()
        .crossFade()
        .into(holder.styleImage);
  }

  @Override
  public void unbind(ItemHolder holder) {
    releaseHolder((StoreStyleViewHolder) holder);
  }

  public void releaseHolder(StoreStyleViewHolder holder) {
    // No listener is cleared here, because this holder's click wiring lives in its actions, which
    // stay as they are.
    this.holder = null;
  }
}
