/*
 * Shows up to six feed items as small images in one fixed six-slot layout. All taps lead to one
 * callback that does not say which image was tapped. The items list is kept as given, so changes
 * to it appear at the next bind.
 */
package com.seltatia.feed.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.ngha.saman.R;
import com.seltatia.feed.FeedItem;
import com.seltatia.widgets.recyclerview.AdapterItem;

import java.util.List;

import rx.functions.Action0;

public class SixImagesAdapter extends AdapterItem<SixImagesViewHolder> {

  private final RequestManager glide;
  private final List<FeedItem> items;
  private final Action0 onImageClick;

  public SixImagesAdapter(RequestManager glide, List<FeedItem> items, Action0 onImageClick) {
    this.glide = glide;
    this.items = items;
    this.onImageClick = onImageClick;
  }

  @Override
  public int getLayoutType() {
    return R.layout.feed_item_six_small;
  }

  @Override
  public SixImagesViewHolder createHolder() {
    return new SixImagesViewHolder();
  }

  @Override
  public void bind(SixImagesViewHolder holder) {
    // Gives the holder the callback for its own per-image listeners. The listeners set below
    // replace those for every slot.
    holder.imageClickAction = onImageClick;
    
    for (int i = 0; i < 6; i++) {
      ImageView imageView = holder.images.get(i);
      // Items past the sixth are ignored.
      if (i < items.size()) {
        FeedItem item = items.get(i);
        glide.load(item.getSmallUrl()).centerCrop().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onImageClick.call();
          }
        });
      } else {
        // A slot with no item is cleared, so a reused holder shows no old image. Its listener is
        // removed, so the slot does not respond to taps.
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
      }
    }
  }

  @Override
  public void unbind(SixImagesViewHolder holder) {

  }

}
