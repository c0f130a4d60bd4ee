/*
 * Adapter item that shows one fixed subtitle string in the subtitle layout. bind sets that text on
 * the holder's TextView each time.
 */
package com.seltatia.feed.ui;

import com.ngha.saman.R;
import com.seltatia.widgets.recyclerview.AdapterItem;

public class SubtitleAdapter extends AdapterItem<SubtitleViewHolder> {

  private final String subtitle;

  @Override
  public int getLayoutType() {
    return R.layout.feed_item_subtitle;
  }

  public SubtitleAdapter(String subtitle) {
    this.subtitle = subtitle;
  }


  @Override
  public SubtitleViewHolder createHolder() {
    return new SubtitleViewHolder();
  }

  @Override
  public void bind(SubtitleViewHolder holder) {
    holder.textView.setText(subtitle);
  }

  @Override
  public void unbind(SubtitleViewHolder holder) {

  }
}
