/*
 * Binds the collections section holder: the name text and the list are found by id with type
 * checks, the header as a plain view, all stored in the holder, and unbind clears all three and
 * the target.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StoreCollectionsItemViewHolder_ViewBinding<T extends StoreCollectionsItemViewHolder> implements Unbinder {
	protected T target;

	public StoreCollectionsItemViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		target.storeItemName = Utils.findRequiredViewAsType(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
		target.collectionsList = Utils.findRequiredViewAsType(source, R.id.store_item_list, "field 'collectionsList'", RecyclerView.class);
		target.storeItemHeader = Utils.findRequiredView(source, R.id.store_item_header, "field 'storeItemHeader'");
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			// Refuses a second unbind, since target was already nulled by the first.
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.storeItemName = null;
		target.collectionsList = null;
		target.storeItemHeader = null;

		this.target = null;
	}
}
