/*
 * Fills the three view fields of a CommentViewHolder from a row view and clears them again on
 * unbind, so the holder stops pointing at views.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class CommentViewHolder_ViewBinding<T extends CommentViewHolder>
        implements Unbinder {
    protected T target;

    public CommentViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the row view has no view with that
        // id or the view is of another type.
        target.feedItemCommentContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_post, "field 'feedItemCommentContent'", TextView.class);
        target.feedItemCommentUserPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo, "field 'feedItemCommentUserPhoto'", ImageView.class);
        target.feedItemCommentTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_time, "field 'feedItemCommentTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind works only once. It clears target at the end, so a second call throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedItemCommentContent = null;
        target.feedItemCommentUserPhoto = null;
        target.feedItemCommentTime = null;

        this.target = null;
    }
}
