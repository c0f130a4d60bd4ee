/*
 * An adapter item that carries no data. It gives the feed_item_no_following_posts layout as its
 * view type, creates a NoFollowingPostsViewHolder, and binds nothing, so its view shows whatever
 * that layout holds.
 */
package com.seltatia.feed.ui;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.AdapterItem;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class NoFollowingPostsDelegate extends AdapterItem {
    @Override
    public void bind(final ItemHolder itemHolder) {
        // The cast assumes the holder came from createHolder. Binding a holder of another type
        // throws ClassCastException.
        bindHolder((NoFollowingPostsViewHolder) itemHolder);
    }

    @Override
    public void unbind(final ItemHolder itemHolder) {
        unbindHolder((NoFollowingPostsViewHolder) itemHolder);
    }

    @Override
    public int getLayoutType() {
        return R.layout.feed_item_no_following_posts;
    }

    @Override
    public NoFollowingPostsViewHolder createHolder() {
        return new NoFollowingPostsViewHolder();
    }

    /**
     * Bind and unbind hooks are empty because the item has no state to push into the view.
     */
    public void bindHolder(final NoFollowingPostsViewHolder holder) {
    }

    public void unbindHolder(final NoFollowingPostsViewHolder holder) {
    }
}
