/*
 * Shows a list of store items in a ViewPager, one inflated card per item with its cover image and
 * name. Taps are passed to the OnCollectionClickListener given at construction. instantiateItem
 * builds and attaches each page and returns the page view itself as its key. That is why
 * isViewFromObject compares by identity and destroyItem casts the key back to a View to remove it.
 */
package com.seltatia.store.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.store.model.StoreItem;
import com.seltatia.widgets.SizedColorDrawable;

import java.util.List;

public class FeaturedPagerAdapter extends PagerAdapter {
    private final List<StoreItem> items;
    private final Context context;
    private final OnCollectionClickListener listener;

    /**
     * Created on the first instantiateItem call and reused for every later page.
     */
    private LayoutInflater inflater;

    public FeaturedPagerAdapter(List<StoreItem> items, Context context, OnCollectionClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Keys are the page views returned by instantiateItem, so a plain identity check matches a
        // view to its page.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the view added in instantiateItem, so removing it detaches exactly that page.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Captured by the click listener, so each page reports its own item whatever position is
        // built later.
        final StoreItem item = items.get(position);
        // Passing false inflates without attaching; the view is added once below, while true would
        // attach it and return the container instead of the card.
        View view = inflater.inflate(R.layout.store_items_featured_collections_pager_item, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectionClick(item);
            }
        });
        loadImage(item.getCoverUrl(), view);
        TextView textView = (TextView) view.findViewById(R.id.collection_title);
        textView.setText(item.getName());

        // The page must be attached here, because the pager shows only what instantiateItem adds
        // to the container.
        container.addView(view);

        return view;
    }

    private void loadImage(String url, View root) {
        ImageView imageView = (ImageView) root.findViewById(R.id.collection_image);
        // Glide shows a white_3 colour drawable until the cover loads, then crops it to fill the
        // image view and fades it in.
        com.bumptech.glide.Glide.with(context).load(url).placeholder(new SizedColorDrawable(ContextCompat.getColor(context, R.color.white_3), 0)).centerCrop().crossFade().into(imageView);
    }

    public interface OnCollectionClickListener {
        void onCollectionClick(StoreItem item);
    }
}
