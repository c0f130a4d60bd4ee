/*
 * Contract for rows in the ratio list: a layout id that doubles as the view type, plus binding.
 */
package com.seltatia.crop2.aspect;

import android.support.v7.widget.RecyclerView;

interface AspectRatioItem {
    int getViewType();
    void bindViewHolder(RecyclerView.ViewHolder holder);
}
