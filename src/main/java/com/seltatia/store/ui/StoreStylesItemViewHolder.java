/*
 * Holds one styles section of the store feed: a header with the section name, a More button and a
 * horizontal list of style images. setView sets up the list with a StylesAdapter whose taps are
 * forwarded to onItemClick, and a tap on More runs onMoreClick. Both actions start as no-ops and
 * are read at click time, so an owner can assign them after setView.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.rx.NoOpAction1;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.recyclerview.EdgeSpacingDecoration;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;
import rx.functions.Action1;

public class StoreStylesItemViewHolder extends ItemHolder {

  @BindView(R.id.store_item_name) TextView storeItemName;
  @BindView(R.id.store_item_list) RecyclerView storeItemList;
  @BindView(R.id.more_button) View moreButton;
  @BindView(R.id.store_item_header) View storeItemHeader;

  /**
   * Created in setView and null before it; the section's styles reach the list through its
   * setItems.
   */
  StylesAdapter adapter;
  Action1<Style> onItemClick = new NoOpAction1<>();
  Action0 onMoreClick = new NoOpAction0();

  @Override
  public void setView(View v) {
    super.setView(v);
    Context context = v.getContext();
    storeItemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    storeItemList.addItemDecoration(new EdgeSpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.span_16)));
    adapter = new StylesAdapter(context, new StylesAdapter.StyleItemClickListener() {
      @Override
      public void onItemClick(int position, Style style) {
        // Reads the outer field on every tap, so a later assignment of onItemClick is picked up.
        StoreStylesItemViewHolder.this.onItemClick.call(style);
      }
    });
    storeItemList.setAdapter(adapter);
  }

  /**
   * Called from the debounced click listener attached to the More button when the holder's views
   * are bound.
   */
  @OnClick(R.id.more_button)
  public void onMoreButtonClick() {
    onMoreClick.call();
  }
}
