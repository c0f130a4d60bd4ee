/*
 * Connects a SubtitleViewHolder to its view by finding the subtitle TextView by id. unbind clears
 * the field and the target, and throws if called twice.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class SubtitleViewHolder_ViewBinding<T extends SubtitleViewHolder> implements Unbinder {
  protected T target;

  public SubtitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.feed_subtitle_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
