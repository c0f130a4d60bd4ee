/*
 * Adapter item for the single "see more" row, with a fixed layout. bind connects the holder's
 * button to the callback passed to the constructor.
 */
package com.seltatia.feed.ui;

import android.view.View;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.AdapterItem;

import rx.functions.Action0;

public class SeeMoreAdapter extends AdapterItem<SeeMoreViewHolder> {

  private final Action0 onSeeMoreClick;

  @Override
  public int getLayoutType() {
    return R.layout.feed_item_see_more;
  }

  @Override
  public SeeMoreViewHolder createHolder() {
    return new SeeMoreViewHolder();
  }

  public SeeMoreAdapter(Action0 onSeeMoreClick) {
    this.onSeeMoreClick = onSeeMoreClick;
  }

  @Override
  public void bind(SeeMoreViewHolder holder) {
    // A new listener is set on each bind, replacing the one left on a reused holder.
    holder.seeMoreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSeeMoreClick.call();
      }
    });
  }

  @Override
  public void unbind(SeeMoreViewHolder holder) {

  }
}
