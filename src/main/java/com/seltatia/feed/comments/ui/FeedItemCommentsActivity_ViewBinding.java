/*
 * Assigns the six view fields of FeedItemCommentsActivity from a root view by id, and nulls them
 * all again on unbind.
 */
package com.seltatia.feed.comments.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class FeedItemCommentsActivity_ViewBinding<T extends FeedItemCommentsActivity>
    implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is missing under source or the view
   * has another type. For example, the send button must be an AppCompatImageButton and the list a
   * RecyclerView.
   */
  public FeedItemCommentsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedItemCommentSend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_new_comment_send, "field 'feedItemCommentSend'", AppCompatImageButton.class);
    target.emptyTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_comment_empty_text, "field 'emptyTextView'", TextView.class);
    target.feedItemNewCommentText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_new_comment_text, "field 'feedItemNewCommentText'", EditText.class);
    target.feedItemUserPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_user_photo, "field 'feedItemUserPhoto'", ImageView.class);
    target.commentListView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_comment_list, "field 'commentListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. The guard throws because the first call cleared target.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.feedItemCommentSend = null;
    target.emptyTextView = null;
    target.feedItemNewCommentText = null;
    target.feedItemUserPhoto = null;
    target.commentListView = null;

    // After this the binder holds no activity, and the activity's view fields stay null.
    this.target = null;
  }
}
