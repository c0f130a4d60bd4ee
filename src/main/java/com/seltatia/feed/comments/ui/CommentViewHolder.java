package com.seltatia.feed.comments.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * Holds one comment row's text, author photo and time views.
 */
public class CommentViewHolder extends ItemHolder {

    @BindView TextView feedItemCommentContent;
    @BindView ImageView feedItemCommentUserPhoto;
    @BindView TextView feedItemCommentTime;
}
