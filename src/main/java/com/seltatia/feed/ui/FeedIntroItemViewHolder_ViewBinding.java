/*
 * Finds the intro item's image, title, description and its next and finish buttons by id in the
 * item view, and stores them in the view holder's fields. The image and text views are checked
 * against their types. A missing view throws during lookup. unbind nulls all five fields and
 * detaches the holder, and a second unbind throws IllegalStateException.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class FeedIntroItemViewHolder_ViewBinding<T extends FeedIntroItemViewHolder> implements Unbinder {
    protected T target;

    public FeedIntroItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.introImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_intro_image, "field 'introImageView'", ImageView.class);
        target.titleTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_intro_title, "field 'titleTextView'", TextView.class);
        target.descriptionTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_intro_description, "field 'descriptionTextView'", TextView.class);
        target.nextButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_item_intro_next, "field 'nextButton'");
        target.finishButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_item_intro_finish, "field 'finishButton'");
    }

    @Override public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the target is already null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.introImageView = null;
        target.titleTextView = null;
        target.descriptionTextView = null;
        target.nextButton = null;
        target.finishButton = null;

        this.target = null;
    }
}
