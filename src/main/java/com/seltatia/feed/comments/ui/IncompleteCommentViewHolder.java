/*
 * View holder for a comment row that is still sending or has failed. Besides the text, time and
 * photo views it keeps the outer and inner layouts, the photo's rounded parent, a progress view
 * and an error icon, all filled by its binder.
 */
package com.seltatia.feed.comments.ui;

import com.ngha.saman.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.RoundedCornerLayout;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class IncompleteCommentViewHolder extends ItemHolder {

  @BindView(R.id.feed_item_comment_post) TextView feedItemCommentContent;
  @BindView(R.id.feed_item_comment_time) TextView feedItemCommentTime;
  @BindView(R.id.feed_item_comment_user_photo) ImageView feedItemCommentUserPhoto;
  @BindView(R.id.root_view) RelativeLayout rootLayout;
  @BindView(R.id.root_view_inner) LinearLayout rootInnerLayout;
  @BindView(R.id.feed_item_comment_user_photo_parent) RoundedCornerLayout feedItemCommentUserPhotoParent;
  /**
   * Typed as a plain View, matching the untyped lookup in its binder.
   */
  @BindView(R.id.progress_item_progress) View progressView;
  @BindView(R.id.feed_item_comment_error) ImageView errorIcon;
}
