/*
 * Binds one store block as a titled row of collections. The holder's inner adapter receives the
 * block's collections. Its click hook is a listener that opens StoreItemActivity in COLLECTION
 * mode for the chosen collection's id.
 */
package com.seltatia.store.ui;

import android.app.Activity;

import com.ngha.saman.R;
import com.seltatia.store.collections.StoreItemActivity;
import com.seltatia.store.model.StoreBlock;
import com.seltatia.store.model.StoreCollection;
import com.seltatia.widgets.recyclerview.AdapterItem;

import rx.functions.Action1;

public class StoreCollectionsAdapter extends AdapterItem<StoreCollectionsItemViewHolder> {
    private final StoreBlock storeItem;
    private final Activity activity;

    /**
     * A single listener is created per adapter and reused on every bind; it uses the activity
     * passed at construction to start the screen.
     */
    private Action1<StoreCollection> collectionSelectListener = new Action1<StoreCollection>() {
        @Override
        public void call(StoreCollection storeCollection) {
            selectCollection(storeCollection);
        }

        public void selectCollection(StoreCollection collection) {
            StoreItemActivity.start(activity, collection.getId(), StoreItemActivity.ItemType.COLLECTION);
        }
    };

    public StoreCollectionsAdapter(StoreBlock storeItem, Activity activity) {
        this.storeItem = storeItem;
        this.activity = activity;
    }

    @Override
    public int getLayoutType() {
        return R.layout.store_items_collections_item;
    }

    @Override
    public StoreCollectionsItemViewHolder createHolder() {
        return new StoreCollectionsItemViewHolder();
    }

    @Override
    public void bind(StoreCollectionsItemViewHolder holder) {
        holder.storeItemName.setText(storeItem.getName());
        holder.adapter.setItems(storeItem.getCollections());
        // Set on each bind, so a holder shown for this row sends clicks to this adapter's
        // listener.
        holder.onItemClick = collectionSelectListener;
    }

    @Override
    public void unbind(StoreCollectionsItemViewHolder holder) {

    }
}
