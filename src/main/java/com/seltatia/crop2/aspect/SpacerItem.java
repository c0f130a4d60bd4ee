/*
 * Filler row that only supplies its layout; binding leaves the view untouched and it has no click
 * handling.
 */
package com.seltatia.crop2.aspect;

import android.support.v7.widget.RecyclerView;

import com.ngha.saman.R;

public class SpacerItem implements AspectRatioItem {

    @Override
    public int getViewType() {
        return R.layout.style_crop_aspect_ratio_spacer;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {

    }
}
