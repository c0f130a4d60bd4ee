/*
 * Shows a list of StoreCollection entries in a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row and wraps it in a StyleViewHolder, whose fields ButterKnife
 * fills. onBindViewHolder then fills the image, title, subtitle and count from the entry at that
 * position. The constructor stores the list reference it is given, and that list is read on every
 * bind and click, so changes to it need a matching notify call on the adapter.
 */
package com.seltatia.store.collections;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ngha.saman.R;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.SizedColorDrawable;

import java.util.List;

/**
 * One row per StoreCollection. The constructor's items, activity and listener must be non-null.
 */
public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<StoreCollection> items;
    private Activity activity;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position, StoreCollection storeStyle);
    }

    public CollectionsAdapter(Activity activity, List<StoreCollection> items, ItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = activity.getLayoutInflater().inflate(R.layout.store_collection_details_item, parent, false);
        return new StyleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates StyleViewHolder instances.
        StyleViewHolder styleHolder = (StyleViewHolder) holder;
        StoreCollection style = items.get(position);
        loadCollectionImage(style, styleHolder);
        styleHolder.collectionTitle.setText((style.getName()));
        styleHolder.collectionSubtitle.setText((style.getDisplayName()));
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 3 entries selects the plural text and prints 3 in it.
        int styles = style.getItems().size();
        styleHolder.collectionSize.setText(activity.getResources().getQuantityString(R.plurals.store_collection_size,
                                                                           styles, styles));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Glide shows a white_3 colour placeholder until the cover arrives, then crops the picture to
     * fill the ImageView.
     */
    private void loadCollectionImage(StoreCollection style, StyleViewHolder holder) {
        Glide.with(activity)
           .load(style.getCoverUrl())
           .placeholder(new SizedColorDrawable(ContextCompat.getColor(activity, R.color.white_3), 0))
           .centerCrop()
           .into(holder.collectionImage);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {

        @BindView (R.id.collection_image)
        ImageView collectionImage;
        @BindView (R.id.collection_title)
        TextView collectionTitle;
        @BindView (R.id.collection_subtitle)
        TextView collectionSubtitle;
        @BindView (R.id.collection_size)
        TextView collectionSize;

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than kept from bind, so a row that
                // moved since binding still reports its current entry. NO_POSITION, meaning the
                // holder has no adapter position, ends the click without calling the listener.
                int current = getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                StoreCollection model = items.get(current);
                listener.onItemClick(current, model);
            }
        };
        View itemView;

        StyleViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
            view.requestLayout();
            view.setOnClickListener(clickListener);
        }
    }
}
