/*
 * Connects FeedNewPostActivity's @BindView fields to views in the inflated layout, and clears them
 * again. The constructor looks up each id under source and fails when a view is missing or has the
 * wrong type. unbind sets every bound field, and its own target, to null.
 */
package com.seltatia.feed.newpost;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class FeedNewPostActivity_ViewBinding<T extends FeedNewPostActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType also casts to the given class. The quoted field description appears in
   * the failure message.
   */
  public FeedNewPostActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.feedNewPostRootView = Utils.findRequiredView(source, R.id.feed_new_post_root_view, "field 'feedNewPostRootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_new_post_toolbar, "field 'toolbar'", Toolbar.class);
    target.postImage = Utils.findRequiredViewAsType(source, R.id.post_image, "field 'postImage'", ImageView.class);
    target.postTitleInput = Utils.findRequiredViewAsType(source, R.id.post_title_input, "field 'postTitleInput'", EditText.class);
    target.postLocationIcon = Utils.findRequiredView(source, R.id.post_location_icon, "field 'postLocationIcon'");
    target.postLocationTextView = Utils.findRequiredViewAsType(source, R.id.post_location_text, "field 'postLocationTextView'", TextView.class);
    target.postLocationErrorIcon = Utils.findRequiredView(source, R.id.post_location_error_icon, "field 'postLocationErrorIcon'");
    target.postLocationErrorTextView = Utils.findRequiredViewAsType(source, R.id.post_location_error_text, "field 'postLocationErrorTextView'", TextView.class);
    target.allowLocationButton = Utils.findRequiredView(source, R.id.allow_location_button, "field 'allowLocationButton'");
    target.sharePlaceholder = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'sharePlaceholder'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedNewPostRootView = null;
    target.toolbar = null;
    target.postImage = null;
    target.postTitleInput = null;
    target.postLocationIcon = null;
    target.postLocationTextView = null;
    target.postLocationErrorIcon = null;
    target.postLocationErrorTextView = null;
    target.allowLocationButton = null;
    target.sharePlaceholder = null;

    this.target = null;
  }
}
