package com.seltatia.feed.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ngha.saman.R;

/**
 * Binds the details screen's list, refresh layout, root view, scroll button and toolbar by id,
 * checking each view's type. Every subclass is bound through this one.
 */
public class FeedBaseDetailsActivity_ViewBinding<T extends FeedBaseDetailsActivity> implements Unbinder {
    protected T target;

    public FeedBaseDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.feedList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
        target.rootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
        target.scrollToTopButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
        target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_details_toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedList = null;
        target.rootView = null;
        target.scrollToTopButton = null;
        target.swipeRefreshLayout = null;
        target.toolbar = null;

        this.target = null;
    }
}
