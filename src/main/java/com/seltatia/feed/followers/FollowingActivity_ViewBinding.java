/*
 * Looks up the toolbar and the following list in FollowingActivity's layout and stores them in its
 * fields. unbind clears them and can run only once.
 */
package com.seltatia.feed.followers;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class FollowingActivity_ViewBinding<T extends FollowingActivity> implements Unbinder {

    protected T target;

    public FollowingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.followingList = Utils.findRequiredViewAsType(source, R.id.following_list, "field 'followingList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.followingList = null;

        this.target = null;
    }
}
