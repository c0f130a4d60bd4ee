/*
 * Collects the six image views of the six-image layout in id order, so index i matches
 * feed_image_(i+1). Each view gets a listener that reads imageClickAction when it is tapped. An
 * adapter can therefore change the action without adding new listeners.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;

import com.ngha.saman.R;
import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.recyclerview.ItemHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

public class SixImagesViewHolder extends ItemHolder {

  final List<ImageView> images = new ArrayList<>(6);
  /**
   * Starts as a no-op, so a tap before any bind does nothing.
   */
  Action0 imageClickAction = new NoOpAction0();

  @Override
  public void setView(View view) {
    super.setView(view);
    addFeedImage(view, R.id.feed_image_1);
    addFeedImage(view, R.id.feed_image_2);
    addFeedImage(view, R.id.feed_image_3);
    addFeedImage(view, R.id.feed_image_4);
    addFeedImage(view, R.id.feed_image_5);
    addFeedImage(view, R.id.feed_image_6);
  }


  /**
   * The lambda reads the field at click time, so it uses whatever action the latest bind assigned.
   */
  private void addFeedImage(View itemView, int viewId) {
    ImageView imageView = (ImageView) itemView.findViewById(viewId);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        imageClickAction.call();
      }
    });
    images.add(imageView);
  }
}
