/*
 * Holds up to three feed items and binds them into one three-slot row, using the layout chosen for
 * it. Each used slot gets an image loaded through Glide, a like-count label and a click callback
 * for its item. pickImageUrl loads the medium-size URL for the slot that is large in the layout.
 * bind rewrites every slot each time, because a holder may come back with state from an earlier
 * row.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.feed.FeedItem;
import com.seltatia.widgets.recyclerview.AdapterItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PhotoRowAdapter extends AdapterItem<ThreeImagesViewHolder> {

  /**
   * The layout resource chosen by FeedRowBuilder; used as the view type and to decide which slot
   * loads the medium URL.
   */
  private final int layoutId;
  private final RequestManager glide;
  private final List<FeedItem> items;
  private final Action1<FeedItem> onItemClick;

  public PhotoRowAdapter(int layoutId, RequestManager glide, Action1<FeedItem> onItemClick) {
    this.layoutId = layoutId;
    this.glide = glide;
    this.onItemClick = onItemClick;
    items = new ArrayList<>();
  }

  /**
   * There is no capacity check. bind uses only the first three items, so any extra items are never
   * shown.
   */
  public void addItem(FeedItem feedItem) {
    items.add(feedItem);
  }

  @Override
  public int getLayoutType() {
    return layoutId;
  }

  @Override
  public ThreeImagesViewHolder createHolder() {
    return new ThreeImagesViewHolder();
  }

  @Override
  public void bind(ThreeImagesViewHolder holder) {
    // All three slots are visited, because the holder always has three image and label views,
    // whatever the item count.
    for (int position = 0; position < 3; position++) {
      ImageView imageView = holder.imageViews.get(position);
      if (position < items.size()) {
        // A reused holder may have been made INVISIBLE by an earlier bind with fewer items.
        if (imageView.getVisibility() != View.VISIBLE) {
          imageView.setVisibility(View.VISIBLE);
        }

        final FeedItem item = items.get(position);
        String url = pickImageUrl(position, item);

        glide
            .load(url)
            .centerCrop()
            .into(imageView);

        // getLastLikesCount() is shown as the like count and used as the plural quantity; 0 or less
        // hides the label. Example: 3 picks the feed_n_likes form for 3.
        if (item.getLastLikesCount() > 0) {
          TextView likesCount = holder.likesCountViews.get(position);
          likesCount.setText(likesCount.getResources().getQuantityString(R.plurals.feed_n_likes, item.getLastLikesCount(), item.getLastLikesCount()));
          likesCount.setVisibility(View.VISIBLE);
        } else {
          holder.likesCountViews.get(position).setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onItemClick.call(item);
          }
        });
      } else {
        // An empty slot turns INVISIBLE rather than GONE, so the row layout keeps its space. Its
        // listener is cleared so a tap cannot open the item that was bound before.
        imageView.setOnClickListener(null);
        imageView.setVisibility(View.INVISIBLE);
        holder.likesCountViews.get(position).setVisibility(View.GONE);
      }
    }
  }


  /**
   * Only the large slot gets the medium URL: position 0 in big_two_small and position 2 in
   * two_small_big. The three_small layout uses small URLs in every slot.
   */
  private String pickImageUrl(int position, FeedItem item) {
    String url = item.getSmallUrl();
    if (layoutId == R.layout.feed_item_big_two_small) {
      if (position == 0) {
        url = item.getMediumUrl();
      }
    } else if (layoutId == R.layout.feed_item_two_small_big) {
      if (position == 2) {
        url = item.getMediumUrl();
      }
    }
    return url;
  }

  @Override
  public void unbind(ThreeImagesViewHolder holder) {

  }

}
