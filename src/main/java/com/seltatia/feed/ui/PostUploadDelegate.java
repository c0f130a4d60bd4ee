/*
 * An adapter item for a post upload. bindHolder shows either an uploading title with a progress
 * bar filled from the UploadState, or, once markFailed has run, a red error title with a retry
 * button that calls retryAction. markUploading clears the error flag and swaps in a new
 * UploadState. Both mark methods return this and only change fields, so the view changes only on
 * the next bind.
 */
package com.seltatia.feed.ui;

import android.content.res.Resources;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.feed.newpost.UploadState;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;

import rx.functions.Action0;

public class PostUploadDelegate extends AdapterItem {

  private final Action0 retryAction;
  private final Action0 deleteAction;

  private UploadState model;
  /**
   * Defaults to false, so a new item first shows progress.
   */
  private boolean hasError;

  public PostUploadDelegate(final UploadState model, final Action0 retryAction, final Action0 deleteAction) {
    this.model = model;
    this.retryAction = retryAction;
    this.deleteAction = deleteAction;
  }

  @Override
  public void bind(final ItemHolder itemHolder) {
    bindHolder((PostUploadViewHolder) itemHolder);
  }

  @Override
  public void unbind(final ItemHolder itemHolder) {
    unbindHolder((PostUploadViewHolder) itemHolder);
  }

  public PostUploadDelegate markFailed() {
    hasError = true;
    return this;
  }

  public PostUploadDelegate markUploading(UploadState model) {
    this.hasError = false;
    this.model = model;
    return this;
  }

  @Override
  public int getLayoutType() {
    return R.layout.post_upload_item;

  }

  @Override
  public PostUploadViewHolder createHolder() {
    return new PostUploadViewHolder();
  }

  public void bindHolder(final PostUploadViewHolder holder) {
    final Resources res = holder.itemTitle.getResources();

    // The error branch leaves the bar's max and progress unchanged and only hides the bar.
    if (hasError) {
      holder.itemTitle.setText(res.getString(R.string.feed_uploading_error));
      holder.itemTitle.setTextColor(res.getColor(R.color.red_1));
      holder.progressBar.setVisibility(View.GONE);

      holder.retryButton.setVisibility(View.VISIBLE);
      // Each bind sets a new click listener, replacing any left on a reused holder.
      holder.retryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          retryAction.call();
        }
      });
    } else {
      holder.itemTitle.setText(res.getString(R.string.feed_uploading));
      holder.itemTitle.setTextColor(res.getColor(R.color.black_2));
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.retryButton.setVisibility(View.GONE);

      // Max is set before progress because ProgressBar clamps progress to the current max. For
      // example, total 2048 and uploaded 512 draw the bar a quarter full.
      holder.progressBar.setMax((int) model.getTotal());
      holder.progressBar.setProgress((int) model.getUploaded());
    }
  }

  /**
   * Nothing is released on unbind, so the retry listener stays on the holder until the next bind
   * replaces it.
   */
  public void unbindHolder(final PostUploadViewHolder holder) {
  }
}
