/*
 * Binds a store block as a titled row of styles with a "more" action. bind gives the holder's
 * inner adapter the block's styles and two handlers. Tapping a style opens StoreStyleActivity for
 * that style's id, and the more action opens StoreItemActivity for the whole block in STORE_ITEM
 * mode.
 */
package com.seltatia.store.ui;

import android.app.Activity;

import com.ngha.saman.R;
import com.seltatia.store.collections.StoreItemActivity;
import com.seltatia.store.collections.StoreStyleActivity;
import com.seltatia.store.model.StoreBlock;
import com.seltatia.styles.model.Style;
import com.seltatia.widgets.recyclerview.AdapterItem;

import rx.functions.Action0;
import rx.functions.Action1;

public class StoreStylesAdapter extends AdapterItem<StoreStylesItemViewHolder> {

    private final StoreBlock storeData;
    private final Activity activity;

    public StoreStylesAdapter(StoreBlock itemData, Activity context) {
        this.storeData = itemData;
        this.activity = context;
    }

    @Override
    public int getLayoutType() {
        return R.layout.store_items_styles_item;
    }

    @Override
    public StoreStylesItemViewHolder createHolder() {
        return new StoreStylesItemViewHolder();
    }

    @Override
    public void bind(StoreStylesItemViewHolder holder) {
        holder.storeItemName.setText(storeData.getName());
        holder.adapter.setItems(storeData.getStyles());
        // The handler fields are declared below but are initialised during construction, before
        // any bind, so they are never null here.
        holder.onMoreClick = allStylesListener;
        holder.onItemClick = styleSelectListener;
    }

    /**
     * One handler per adapter; it uses the activity passed at construction to open the chosen
     * style.
     */
    private Action1<Style> styleSelectListener = new Action1<Style>() {
        @Override
        public void call(Style style) {
            selectStyle(style);
        }

        public void selectStyle(Style style) {
            StoreStyleActivity.start(activity, style.id);
        }
    };

    private Action0 allStylesListener = new Action0() {
        @Override
        public void call() {
            // Passes the block's own id, not a style id, so the opened screen covers the whole
            // block.
            StoreItemActivity.start(activity, storeData.getId(), StoreItemActivity.ItemType.STORE_ITEM);
        }
    };

    /**
     * Nothing is released; the handlers stay on the holder until the next bind replaces them.
     */
    @Override
    public void unbind(StoreStylesItemViewHolder holder) {

    }

}
