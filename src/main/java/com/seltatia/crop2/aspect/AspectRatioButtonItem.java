/*
 * Shows one selectable aspect ratio as a Button and sends clicks to the listener given at
 * construction. The selected flag is only stored here, and the listener decides which item holds
 * it.
 */
package com.seltatia.crop2.aspect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ngha.saman.R;
import com.yalantis.ucrop.model.AspectRatio;

class AspectRatioButtonItem implements AspectRatioItem {

    private AspectRatio aspectRatio;
    private OnItemSelectedListener clickListener;
    private boolean selected;
    private RecyclerView.ViewHolder holder;

    public AspectRatioButtonItem(AspectRatio aspectRatio, OnItemSelectedListener listener) {
        this.aspectRatio = aspectRatio;
        this.clickListener = listener;
    }

    @Override
    public int getViewType() {
        return R.layout.style_crop_aspect_ratio_button;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        this.holder = holder;

        Button btn = (Button) holder.itemView;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifySelected();
            }
        });
        btn.setText(aspectRatio.getAspectRatioTitle());
        // The button shows the stored flag, so a change made through setSelected appears only
        // after the adapter rebinds this row.
        btn.setSelected(selected);
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public Float getRatio() {
        // X divided by Y, so 4 by 3 gives about 1.33; selectRatio compares this value for exact
        // equality.
        return aspectRatio.getAspectRatioX() / aspectRatio.getAspectRatioY();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void notifySelected() {
        // Both a click and adapter.selectRatio come through here, so the listener handles user and
        // programmatic selection the same way.
        clickListener.onItemSelected(this);
    }
}
