/*
 * Holds the title, progress bar and retry button of an upload row, and tints the progress bar once
 * its view is attached.
 */
package com.seltatia.feed.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class PostUploadViewHolder extends ItemHolder {
    @BindView(R.id.post_upload_title) TextView itemTitle;
    @BindView(R.id.post_upload_progress) ProgressBar progressBar;
    @BindView(R.id.post_upload_retry) View retryButton;

    @Override
    public void setView(View view) {
        super.setView(view);
        // SRC_IN keeps the drawable's shape and replaces its color with black_2, so the bar shows
        // in that color.
        progressBar.getProgressDrawable().setColorFilter(view.getResources().getColor(R.color.black_2), PorterDuff.Mode.SRC_IN);
    }
}
