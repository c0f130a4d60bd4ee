package com.seltatia.feed.ui;

import android.widget.Button;

import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * "See more" row; seeMoreButton is bound by SeeMoreViewHolder_ViewBinding.
 */
public class SeeMoreViewHolder extends ItemHolder {
    Button seeMoreButton;
}
