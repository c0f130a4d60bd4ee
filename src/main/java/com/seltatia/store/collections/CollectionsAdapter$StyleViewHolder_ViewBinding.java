/*
 * Connects the four annotated view fields of a CollectionsAdapter.StyleViewHolder to views in its
 * row layout, and clears them again. The constructor looks up each view by id in the given source
 * view and stores it on the target. unbind nulls those fields and can succeed only once per
 * binding.
 */
package com.seltatia.store.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class CollectionsAdapter$StyleViewHolder_ViewBinding<T extends CollectionsAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public CollectionsAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.collectionImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    target.collectionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collection_title, "field 'collectionTitle'", TextView.class);
    target.collectionSubtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collection_subtitle, "field 'collectionSubtitle'", TextView.class);
    target.collectionSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.collection_size, "field 'collectionSize'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionImage = null;
    target.collectionTitle = null;
    target.collectionSubtitle = null;
    target.collectionSize = null;

    this.target = null;
  }
}
