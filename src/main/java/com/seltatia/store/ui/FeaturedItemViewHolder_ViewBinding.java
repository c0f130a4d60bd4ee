/*
 * Binds the featured holder: the constructor finds the pager and the tab layout by id, checks
 * their types and stores them in the holder, and unbind clears both fields and the target.
 */
package com.seltatia.store.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class FeaturedItemViewHolder_ViewBinding<T extends FeaturedItemViewHolder> implements Unbinder {
	protected T target;

	public FeaturedItemViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.featured_collections_pager, "field 'viewPager'", ViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Throws on a second unbind, since the first already nulled target.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.viewPager = null;
		target.tabLayout = null;

		this.target = null;
	}
}
