/*
 * Binds UserProfileActivity's toolbar, list, refresh layout, root and scroll button fields to
 * views found by id, and nulls them on unbind.
 */
package com.seltatia.profile.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ngha.saman.R;

public class UserProfileActivity_ViewBinding<T extends UserProfileActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws with the field name if the id is missing or the view has the wrong type,
     * so the activity layout must contain all five ids.
     */
    public UserProfileActivity_ViewBinding(T t, View view) {
        this.target = t;
        t.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.user_profile_toolbar, "field 'toolbar'", Toolbar.class);
        t.profileListView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.user_profile_list_view, "field 'profileListView'", RecyclerView.class);
        t.userProfileRefresh = (SwipeRefreshLayout) Utils.findRequiredViewAsType(view, R.id.user_profile_refresh, "field 'userProfileRefresh'", SwipeRefreshLayout.class);
        t.rootView = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.user_profile_root_view, "field 'rootView'", FrameLayout.class);
        t.scrollToTopButton = Utils.findRequiredView(view, R.id.profile_scroll_to_top_button, "field 'scrollToTopButton'");
    }

    /**
     * Nulls the five fields and then the target; a second call sees the null target and throws.
     */
    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.profileListView = null;
        t.userProfileRefresh = null;
        t.rootView = null;
        t.scrollToTopButton = null;
        this.target = null;
    }
}
