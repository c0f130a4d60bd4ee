/*
 * A holder with no fields of its own, created by NoFollowingPostsDelegate and cast back to this
 * type in its bind and unbind.
 */
package com.seltatia.feed.ui;

import com.seltatia.widgets.recyclerview.ItemHolder;

public class NoFollowingPostsViewHolder extends ItemHolder {
}
