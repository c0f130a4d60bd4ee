/*
 * Splits a collection of feed items into rows of three, in iteration order, and makes one
 * PhotoRowAdapter per row. The layout of each row comes from its index. Even rows alternate
 * between a big-image-first and a big-image-last layout, and odd rows use three small images. Each
 * adapter gets the shared Glide manager and the item click callback.
 */
package com.seltatia.feed.ui;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.feed.FeedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public class FeedRowBuilder {

  private final RequestManager glide;

  public FeedRowBuilder(RequestManager glide) {
    this.glide = glide;
  }

  /**
   * An empty collection gives an empty list. Example: 7 items give rows of 3, 3 and 1, and the
   * last row still uses its layout even though it has only one item.
   */
  public List<PhotoRowAdapter> buildRows(Collection<FeedItem> feedItems, Action1<FeedItem> onItemClick) {
    List<PhotoRowAdapter> rows = new ArrayList<>();
    // Still null before the first item, but columnCounter starts at 0, so a row is created before
    // the first addItem call.
    PhotoRowAdapter threeSmallImages = null;
    int row = 0;
    int columnCounter = 0;
    for (FeedItem feedItem : feedItems) {
      if (columnCounter == 0) {
        threeSmallImages = new PhotoRowAdapter(layoutForRow(row), glide, onItemClick);
        rows.add(threeSmallImages);
      }
      threeSmallImages.addItem(feedItem);
      columnCounter++;
      if (columnCounter >= 3) {
        columnCounter = 0;
        row++;
      }
    }
    return rows;
  }

  /**
   * Example cycle: row 0 is big_two_small, row 1 three_small, row 2 two_small_big, row 3
   * three_small, and row 4 returns to big_two_small.
   */
  private int layoutForRow(int row) {
    if (row % 2 == 0) {
      if (row / 2 % 2 == 0) {
        return R.layout.feed_item_big_two_small;
      } else {
        return R.layout.feed_item_two_small_big;
      }
    }
    return R.layout.feed_item_three_small;
  }
}
