/*
 * Finds the toolbar and the user list by id in the given root view, checks each against its
 * expected type, and assigns them to FeedUsersActivity's fields. A missing view throws during
 * lookup. unbind nulls both fields and releases the activity, so a second unbind throws
 * IllegalStateException.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class FeedUsersActivity_ViewBinding<T extends FeedUsersActivity> implements Unbinder {
    protected T target;

    public FeedUsersActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.feedUsersList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.feedUsersList = null;

        this.target = null;
    }
}
