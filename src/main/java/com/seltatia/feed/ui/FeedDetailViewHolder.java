package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.widgets.images.AspectRatioImageView;
import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * Views of one post row (layout feed_details_item), looked up once when the row view is set.
 */
public class FeedDetailViewHolder extends ItemHolder {
    AspectRatioImageView feedItemImageView;
    View feedItemProgress;
    ImageView feedItemUserPhoto;
    TextView feedItemLikesTextView;
    TextView feedItemCommentsTextView;
    TextView feedItemSubtitleTextView;
    ImageView feedItemLikeButton;
    ImageView feedItemLikeView;
    ShowMoreTextView feedItemPostTextView;
    View showMenuButton;
    View mapLikesButton;

    @Override
    public void setView(View view) {
        super.setView(view);
        feedItemImageView = (AspectRatioImageView) view.findViewById(R.id.feed_item_image);
        feedItemProgress = view.findViewById(R.id.feed_item_image_progress);
        feedItemUserPhoto = (ImageView) view.findViewById(R.id.feed_item_user_photo);
        feedItemLikesTextView = (TextView) view.findViewById(R.id.feed_item_likes_text);
        feedItemCommentsTextView = (TextView) view.findViewById(R.id.feed_item_comments_text);
        feedItemSubtitleTextView = (TextView) view.findViewById(R.id.feed_item_subtitle_text);
        feedItemLikeButton = (ImageView) view.findViewById(R.id.feed_item_like_button);
        feedItemLikeView = (ImageView) view.findViewById(R.id.feed_item_like_view);
        feedItemPostTextView = (ShowMoreTextView) view.findViewById(R.id.feed_item_post_text);
        showMenuButton = view.findViewById(R.id.feed_item_menu_button);
        mapLikesButton = view.findViewById(R.id.feed_item_map_likes_button);
    }
}
