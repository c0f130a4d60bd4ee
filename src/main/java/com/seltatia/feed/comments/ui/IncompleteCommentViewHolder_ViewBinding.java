/*
 * Fills the eight view fields of an IncompleteCommentViewHolder from a row view by id and nulls
 * them all on unbind. Each lookup stands alone, so the order of the assignments does not matter.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;
import com.seltatia.widgets.RoundedCornerLayout;

public class IncompleteCommentViewHolder_ViewBinding<T extends IncompleteCommentViewHolder>
    implements Unbinder {
  protected T target;

  public IncompleteCommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each typed lookup throws an exception naming the field when the id is absent under source or
    // the view is of a different class.
    target.feedItemCommentContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_post, "field 'feedItemCommentContent'", TextView.class);
    target.feedItemCommentTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_time, "field 'feedItemCommentTime'", TextView.class);
    target.feedItemCommentUserPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo, "field 'feedItemCommentUserPhoto'", ImageView.class);
    target.rootLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootLayout'", RelativeLayout.class);
    target.rootInnerLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_view_inner, "field 'rootInnerLayout'", LinearLayout.class);
    // The photo parent must be a RoundedCornerLayout. A plain layout with that id fails the type
    // check.
    target.feedItemCommentUserPhotoParent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo_parent, "field 'feedItemCommentUserPhotoParent'", RoundedCornerLayout.class);
    // findRequiredView does no type check, so any view with this id is accepted, but the id must
    // still exist.
    target.progressView = butterknife.internal.Utils.findRequiredView(source, R.id.progress_item_progress, "field 'progressView'");
    target.errorIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_error, "field 'errorIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedItemCommentContent = null;
    target.feedItemCommentTime = null;
    target.feedItemCommentUserPhoto = null;
    target.rootLayout = null;
    target.rootInnerLayout = null;
    target.feedItemCommentUserPhotoParent = null;
    target.progressView = null;
    target.errorIcon = null;

    // Clearing target last means the guard above trips on any later call.
    this.target = null;
  }
}
