/*
 * Supplies one list row that holds a pager of featured store items. On bind, the row's pager gets
 * a FeaturedPagerAdapter over the same item list. The click callback routes each tapped item by
 * its type string: "collection" opens StoreItemActivity in COLLECTION mode and "style" opens
 * StoreStyleActivity.
 */
package com.seltatia.store.ui;

import android.content.Context;

import com.ngha.saman.R;
import com.seltatia.store.collections.StoreItemActivity;
import com.seltatia.store.collections.StoreStyleActivity;
import com.seltatia.store.model.StoreItem;
import com.seltatia.widgets.recyclerview.AdapterItem;

import java.util.List;

public class FeaturedCollectionsAdapter extends AdapterItem<FeaturedItemViewHolder> {
    private final List<StoreItem> collections;
    private final Context context;

    public FeaturedCollectionsAdapter(List<StoreItem> collections, Context context) {
        this.collections = collections;
        this.context = context;
    }

    @Override
    public int getLayoutType() {
        return R.layout.store_items_featured_collections_item;
    }

    @Override
    public FeaturedItemViewHolder createHolder() {
        return new FeaturedItemViewHolder();
    }

    @Override
    public void bind(FeaturedItemViewHolder holder) {
        // A new pager adapter is built on every bind, so the pager always reflects the collections
        // list this row holds.
        holder.viewPager.setAdapter(new FeaturedPagerAdapter(collections, context, new FeaturedPagerAdapter.OnCollectionClickListener() {
            @Override
            public void onCollectionClick(StoreItem item) {
                // The match ignores case, so "Collection" also opens the collection screen; any
                // other type does nothing, and a null type throws here.
                if (item.getType().equalsIgnoreCase("collection")) {
                    StoreItemActivity.start(context, item.getId(), StoreItemActivity.ItemType.COLLECTION);
                } else if (item.getType().equalsIgnoreCase("style")) {
                    StoreStyleActivity.start(context, item.getId());
                }
            }
        }));
    }

    @Override
    public void unbind(FeaturedItemViewHolder holder) {

    }
}
