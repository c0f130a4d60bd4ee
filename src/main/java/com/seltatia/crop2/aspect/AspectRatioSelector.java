/*
 * Builds a horizontal ratio picker and keeps one selected button in sync with the photo editor.
 * The given ratios become button items between two spacers. After the adapter is attached, the
 * editor's current ratio is selected if it has one, and that position is centred. Every selection
 * goes through itemListener. It moves the selected flag, pushes the ratio to the editor, redraws
 * the list and then reports the AspectRatio outward.
 */
package com.seltatia.crop2.aspect;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ngha.saman.R;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.widgets.recyclerview.CenterScrollHelper;
import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;
import java.util.List;

public class AspectRatioSelector {

    private final AspectRatioAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private AspectRatioButtonItem selectedItem;

    private PhotoEditor cropper;
    private OnAspectRatioSelectedListener ratioListener;

    private OnItemSelectedListener itemListener = new OnItemSelectedListener() {

        @Override
        public void onItemSelected(AspectRatioButtonItem selectedItem) {
            // Choosing the item that is already selected skips the editor update and the redraw,
            // but ratioListener is still notified.
            if (AspectRatioSelector.this.selectedItem != selectedItem) {
                if (AspectRatioSelector.this.selectedItem != null) {
                    AspectRatioSelector.this.selectedItem.setSelected(false);
                }
                AspectRatioSelector.this.selectedItem = selectedItem;
                AspectRatioSelector.this.selectedItem.setSelected(true);
                cropper.setAspectRatio(selectedItem.getRatio());
                adapter.notifyDataSetChanged();
            }
            ratioListener.onAspectRatioSelected(selectedItem.getAspectRatio());
        }
    };

    public AspectRatioSelector(Context context, RecyclerView ratioList, List<AspectRatio> aspectRatios, PhotoEditor cropper,
                               OnAspectRatioSelectedListener ratioListener) {

        this.cropper = cropper;
        this.ratioListener = ratioListener;

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        ratioList.setLayoutManager(layoutManager);
        List<AspectRatioItem> items = createItems(aspectRatios);
        adapter = new AspectRatioAdapter(context, items);
        ratioList.setAdapter(adapter);
        // This must follow setAdapter, because selectRatio can call itemListener, which uses
        // adapter and cropper.
        configureLayout(context, ratioList, cropper);
    }

    private void configureLayout(Context context, RecyclerView ratioList, PhotoEditor cropper) {
        int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.aspect_ratio_size);
        // Without a current ratio, position 3 is centred, which is the third button after the
        // leading spacer, and no button is marked selected.
        int selectedPosition = 3;

        if (cropper.getAspectRatio() != null) {
            selectedPosition = adapter.selectRatio(cropper.getAspectRatio());
        }

        CenterScrollHelper.scrollToCenter(ratioList, layoutManager, selectedPosition, itemWidth);
    }

    private List<AspectRatioItem> createItems(List<AspectRatio> aspectRatios) {
        List<AspectRatioItem> items = new ArrayList<>();
        // Because of the leading spacer, each button's adapter position is one more than its index
        // in aspectRatios.
        items.add(new SpacerItem());
        for (AspectRatio aspectRatio : aspectRatios) {
            items.add(new AspectRatioButtonItem(aspectRatio, itemListener));
        }
        items.add(new SpacerItem());
        return items;
    }
}
