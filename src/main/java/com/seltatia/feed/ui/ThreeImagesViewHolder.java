/*
 * Holds the three image views of a photo row and their like-count labels, in matching order, so
 * index i refers to the same slot in both lists. setView fills both lists. Each image gets a
 * listener that passes its position (0 to 2) to onImageClick. PhotoRowAdapter.bind replaces every
 * image's listener, so this position callback only runs until the first bind.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction1;
import com.seltatia.widgets.recyclerview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ThreeImagesViewHolder extends ItemHolder {

  final List<ImageView> imageViews = new ArrayList<>(3);
  final List<TextView> likesCountViews = new ArrayList<>(3);
  /**
   * Starts as a no-op, so taps before a bind do nothing.
   */
  Action1<Integer> onImageClick = new NoOpAction1<>();

  @Override
  public void setView(View view) {
    super.setView(view);
    addImageView(view, R.id.feed_image_1, 0);
    addImageView(view, R.id.feed_image_2, 1);
    addImageView(view, R.id.feed_image_3, 2);

    addLikesCountView(view, R.id.last_likes_count_1);
    addLikesCountView(view, R.id.last_likes_count_2);
    addLikesCountView(view, R.id.last_likes_count_3);
  }

  private void addLikesCountView(View view, int id) {
    likesCountViews.add((TextView) view.findViewById(id));
  }

  /**
   * The position is fixed when the listener is created, so it does not depend on the list order.
   */
  private void addImageView(View itemView, int viewId, final int position) {
    ImageView imageView = (ImageView) itemView.findViewById(viewId);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onImageClick.call(position);
      }
    });
    imageViews.add(imageView);
  }
}
