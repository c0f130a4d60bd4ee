package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.RoundedCornerLayout;
import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * A row for a comment still being sent. progressView and errorIcon carry the loading and error
 * states.
 */
public class IncompleteCommentViewHolder extends ItemHolder {

  @BindView TextView feedItemCommentContent;
  @BindView TextView feedItemCommentTime;
  @BindView ImageView feedItemCommentUserPhoto;
  @BindView RelativeLayout rootLayout;
  @BindView LinearLayout rootInnerLayout;
  @BindView RoundedCornerLayout feedItemCommentUserPhotoParent;
  @BindView View progressView;
  @BindView ImageView errorIcon;
}
