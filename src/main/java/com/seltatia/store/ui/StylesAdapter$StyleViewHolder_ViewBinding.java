/*
 * Binds a style image holder: the constructor finds the image view by id and checks its type, and
 * unbind clears it and the target; a second unbind throws.
 */
package com.seltatia.store.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class StylesAdapter$StyleViewHolder_ViewBinding<T extends StylesAdapter.StyleViewHolder> implements Unbinder {
	protected T target;

	public StylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		// Nulling the field lets the holder drop its reference to the image view.
		target.styleImage = null;

		this.target = null;
	}
}
