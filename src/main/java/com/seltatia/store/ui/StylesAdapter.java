/*
 * Shows a horizontal list of style images with no captions. setItems swaps the backing list and
 * redraws every row, onBindViewHolder loads each style's image through Glide into a recycled
 * holder, and the inner holder resolves a tap against the current list and reports the style and
 * its position to the listener.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ngha.saman.R;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.SizedColorDrawable;

import java.util.Collections;
import java.util.List;

public class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public interface StyleItemClickListener {
    void onItemClick(int position, Style style);
  }

  /**
   * Empty and immutable at first, so nothing binds until setItems supplies a list.
   */
  private List<Style> items = Collections.emptyList();
  private final Context context;
  private final StyleItemClickListener listener;

  public StylesAdapter(Context context, StyleItemClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.store_items_styles_style_item, parent, false);
    return new StyleViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Safe to cast because onCreateViewHolder only creates this holder type.
    StyleViewHolder styleHolder = (StyleViewHolder) holder;
    Style style = items.get(position);
    bindImage(style, styleHolder);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Holds the caller's list by reference; two styles give getItemCount 2 and rebind positions 0
   * and 1.
   */
  public void setItems(List<Style> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  /**
   * A white_3 placeholder shows while the image loads, then the image is cropped to fill the view,
   * with no fade.
   */
  private void bindImage(Style style, StyleViewHolder styleHolder) {
    com.bumptech.glide.Glide.with(context)
        .load(style.imageUrl)
        .placeholder(new SizedColorDrawable(ContextCompat.getColor(context, R.color.white_3), 0))
        .centerCrop()
        .into(styleHolder.styleImage);
  }

  /**
   * Non-static, so its click handler reads the adapter's items and listener.
   */
  class StyleViewHolder extends RecyclerView.ViewHolder {

    View itemView;
    @BindView(R.id.style_image) ImageView styleImage;

    StyleViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
      ButterKnife.bind(this, itemView);
      itemView.requestLayout();
      // clickListener is non-null here, since field initializers run before the constructor body
      // after super(itemView).
      itemView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps while the position is unknown, after a data change or on a detached holder, return
        // early instead of indexing items.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        Style style = items.get(position);
        listener.onItemClick(position, style);
      }
    };
  }
}
