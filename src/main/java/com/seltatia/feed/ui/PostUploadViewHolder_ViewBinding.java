/*
 * Connects a PostUploadViewHolder to its item view. The constructor finds the progress bar, the
 * title text and the retry view by id, and assigns them to the target's fields. unbind clears
 * those fields and the target reference. A second unbind throws IllegalStateException, because
 * target is already null.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class PostUploadViewHolder_ViewBinding<T extends PostUploadViewHolder> implements Unbinder {
  protected T target;

  public PostUploadViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.post_upload_progress, "field 'progressBar'", ProgressBar.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.post_upload_title, "field 'itemTitle'", TextView.class);
    // Looked up as a plain View with no type check, unlike the two views before it.
    target.retryButton = Utils.findRequiredView(source, R.id.post_upload_retry, "field 'retryButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.itemTitle = null;
    target.retryButton = null;

    this.target = null;
  }
}
