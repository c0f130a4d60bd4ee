/*
 * Shows a horizontal list of store collections, each row a cover image with the collection name
 * under the adapter's control. setItems swaps the backing list and redraws every row, and
 * onBindViewHolder fills each recycled holder from that list, loading covers through Glide. The
 * inner holder reads the adapter's list and listener directly, so a tap is resolved against
 * whatever list is current when it happens and passed out with its position.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.SizedColorDrawable;

import java.util.Collections;
import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface CollectionItemClickListener {
    void onItemClick(int position, StoreCollection collection);
  }

  /**
   * Starts as an empty immutable list, so getItemCount is 0 and nothing binds until setItems runs.
   */
  private List<StoreCollection> items = Collections.emptyList();
  private final Context context;
  private final CollectionItemClickListener listener;

  public CollectionsAdapter(Context context, CollectionItemClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.store_items_collections_collection_item, parent, false);
    return new StyleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates StyleViewHolder; there is a
    // single view type.
    StyleViewHolder styleHolder = (StyleViewHolder) holder;
    StoreCollection collection = items.get(position);
    styleHolder.collectionTitle.setText(collection.getName());
    bindImage(collection, styleHolder);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Keeps the caller's list by reference; passing three collections makes getItemCount 3 and
   * rebinds positions 0 to 2.
   */
  public void setItems(List<StoreCollection> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  private void bindImage(StoreCollection collection, StyleViewHolder styleHolder) {
    // Shows a flat white_3 placeholder while the cover loads, crops the image to fill the view and
    // fades it in once loaded.
    com.bumptech.glide.Glide.with(context)
        .load(collection.getCoverUrl())
        .placeholder(new SizedColorDrawable(ContextCompat.getColor(context, R.color.white_3 ), 0))
        .centerCrop()
        .crossFade()
        .into(styleHolder.collectionImage);
  }

  /**
   * Non-static, so the click handler can reach the adapter's items and listener.
   */
  class StyleViewHolder extends RecyclerView.ViewHolder {

    View itemView;
    @BindView(R.id.collection_image) ImageView collectionImage;
    @BindView(R.id.collection_title) TextView collectionTitle;

    StyleViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
      itemView.requestLayout();
      // clickListener is already set here, because field initializers run after super(itemView)
      // but before the rest of the constructor body.
      itemView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // NO_POSITION comes back while the holder is detached or its position is pending after a
        // data change; such taps are ignored rather than indexing the list.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        StoreCollection viewModel = items.get(position);
        listener.onItemClick(position, viewModel);
      }
    };
  }
}
