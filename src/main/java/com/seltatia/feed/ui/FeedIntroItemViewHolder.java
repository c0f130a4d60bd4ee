package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * One intro page; the views are bound by FeedIntroItemViewHolder_ViewBinding.
 */
public class FeedIntroItemViewHolder extends ItemHolder {
    ImageView introImageView;
    TextView titleTextView;
    TextView descriptionTextView;
    View nextButton;
    View finishButton;
}
