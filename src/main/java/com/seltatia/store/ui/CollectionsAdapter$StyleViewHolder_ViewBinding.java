/*
 * Binds a collection row holder to its layout: the constructor finds the cover image and title
 * views by id, checks their types and stores them in the holder's fields, and unbind clears both
 * fields again.
 */
package com.seltatia.store.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class CollectionsAdapter$StyleViewHolder_ViewBinding<T extends CollectionsAdapter.StyleViewHolder> implements Unbinder {
	protected T target;

	public CollectionsAdapter$StyleViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
		target.collectionTitle = Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		// A second unbind finds target already null and throws, so each binding can be released
		// only once.
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.collectionImage = null;
		target.collectionTitle = null;

		this.target = null;
	}
}
