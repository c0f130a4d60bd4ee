/*
 * Looks up FeedFragment's five views by id in the given root view and assigns them to the
 * fragment's fields, with three of them checked against their expected types. Each lookup fails
 * with an exception if its view is missing from the layout. unbind nulls the same fields and
 * detaches the fragment, so a second call to unbind throws.
 */
package com.seltatia.feed.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.ngha.saman.R;

public class FeedFragment_ViewBinding<T extends FeedFragment> implements Unbinder {
    protected T target;

    public FeedFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.feedList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'feedList'", RecyclerView.class);
        target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_root_view, "field 'rootView'", FrameLayout.class);
        target.feedIntroView = butterknife.internal.Utils.findRequiredView(source, R.id.feed_intro_view, "field 'feedIntroView'");
        target.scrollToTopButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_scroll_to_top_button, "field 'scrollToTopButton'");
    }

    @Override public void unbind() {
        T target = this.target;
        // A cleared target marks the binding as already released, so calling unbind twice fails
        // fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.feedList = null;
        target.swipeRefreshLayout = null;
        target.rootView = null;
        target.feedIntroView = null;
        target.scrollToTopButton = null;

        // Dropping the reference lets the fragment be collected and arms the check above for a
        // repeat call.
        this.target = null;
    }
}
