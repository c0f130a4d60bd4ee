/*
 * Holds one collections section of the store feed: a header with the section name above a
 * horizontal, edge-spaced list of collections. setView builds the list, its layout and its
 * CollectionsAdapter, and taps on a collection are passed to whatever action sits in onItemClick
 * when the tap happens.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction1;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.recyclerview.EdgeSpacingDecoration;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action1;

public class StoreCollectionsItemViewHolder extends ItemHolder {

  @BindView(R.id.store_item_name) TextView storeItemName;
  @BindView(R.id.store_item_list) RecyclerView collectionsList;
  @BindView(R.id.store_item_header) View storeItemHeader;

  /**
   * Created in setView, so null until then; the section's collections reach the list through its
   * setItems.
   */
  CollectionsAdapter adapter;
  /**
   * A no-op until replaced, so taps before an owner assigns an action are simply dropped.
   */
  Action1<StoreCollection> onItemClick = new NoOpAction1<>();

  @Override
  public void setView(View v) {
    super.setView(v);
    Context context = v.getContext();
    collectionsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    // Spacing comes from the span_16 dimension resource, converted to pixels for the current
    // screen.
    collectionsList.addItemDecoration(new EdgeSpacingDecoration(context.getResources().getDimensionPixelSize(R.dimen.span_16)));
    adapter = new CollectionsAdapter(context, new CollectionsAdapter.CollectionItemClickListener() {
      @Override
      public void onItemClick(int position, StoreCollection collection) {
        // Reads the field on each tap, so replacing onItemClick after setView still takes effect.
        onItemClick.call(collection);
      }
    });
    collectionsList.setAdapter(adapter);
  }
}
