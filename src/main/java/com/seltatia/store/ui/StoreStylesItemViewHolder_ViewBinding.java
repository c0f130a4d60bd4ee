/*
 * Binds the styles section holder: it finds the name, list, header and More button by id and puts
 * a debounced click listener on the button that calls onMoreButtonClick on the holder. unbind
 * clears those fields, detaches the listener from the button it kept, and drops the target.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StoreStylesItemViewHolder_ViewBinding<T extends StoreStylesItemViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Kept apart from target.moreButton so unbind can still reach the button to detach its
	 * listener after the target's fields are nulled.
	 */
	private View moreButtonView;

	public StoreStylesItemViewHolder_ViewBinding(final T target, View source) {
		this.target = target;
		target.storeItemName = Utils.findRequiredViewAsType(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
		target.storeItemList = Utils.findRequiredViewAsType(source, R.id.store_item_list, "field 'storeItemList'", RecyclerView.class);
		target.storeItemHeader = Utils.findRequiredView(source, R.id.store_item_header, "field 'storeItemHeader'");
		View view = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton' and method 'onMoreButtonClick'");
		target.moreButton = view;
		moreButtonView = view;
		// The debouncing listener ignores a click that comes right after another, so a quick
		// double tap runs onMoreButtonClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onMoreButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.storeItemName = null;
		target.storeItemList = null;
		target.storeItemHeader = null;
		target.moreButton = null;

		// Removing the listener releases the anonymous listener's hold on the holder.
		moreButtonView.setOnClickListener(null);
		moreButtonView = null;

		this.target = null;
	}
}
