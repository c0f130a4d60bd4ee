/*
 * Binds the store activity's root frame, toolbar and feed list into its fields by id, each
 * required and type-checked, and unbind nulls them along with the target.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
	protected T target;

	public StoreActivity_ViewBinding(T target, View source) {
		this.target = target;
		target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.storeItemsList = Utils.findRequiredViewAsType(source, R.id.store_items_list, "field 'storeItemsList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws, because the first one already cleared target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.rootView = null;
		target.toolbar = null;
		target.storeItemsList = null;

		this.target = null;
	}
}
