/*
 * View holder for a sent comment row. It holds the text, time and author photo views, which its
 * binder fills by id from the row layout.
 */
package com.seltatia.feed.comments.ui;

import com.ngha.saman.R;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.ItemHolder;

public class CommentViewHolder extends ItemHolder {

    @BindView(R.id.feed_item_comment_post) TextView feedItemCommentContent;
    @BindView(R.id.feed_item_comment_user_photo) ImageView feedItemCommentUserPhoto;
    @BindView(R.id.feed_item_comment_time) TextView feedItemCommentTime;
}
