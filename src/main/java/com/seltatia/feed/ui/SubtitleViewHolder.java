package com.seltatia.feed.ui;

import android.widget.TextView;

import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * Section title row; textView is bound by SubtitleViewHolder_ViewBinding.
 */
public class SubtitleViewHolder extends ItemHolder {
    TextView textView;
}
