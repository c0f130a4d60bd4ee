/*
 * Feeds a RecyclerView from a list of AspectRatioItem objects, and each item picks its own layout
 * and does its own binding. The layout resource id an item returns also serves as its view type,
 * so every row can use the same plain holder. selectRatio lets the owner select the button
 * matching a known ratio and learn which position to scroll to.
 */
package com.seltatia.crop2.aspect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class AspectRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    List<AspectRatioItem> items;

    public AspectRatioAdapter(Context context, List<AspectRatioItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id from getItemViewType, so it can be inflated as is;
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = inflater.inflate(viewType, parent, false);
        return new AspectRatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Selects the button whose ratio matches and returns its position (the item count if none matches).
    public int selectRatio(float currentAspectRatio) {
        // The count includes spacer items, so the result is an adapter position: with a leading
        // spacer, a match on the first button returns 1.
        int position = 0;
        for (AspectRatioItem item : items) {
            if (item instanceof AspectRatioButtonItem) {
                AspectRatioButtonItem button = (AspectRatioButtonItem) item;
                if (button.getRatio() == currentAspectRatio) {
                    button.notifySelected();
                    break;
                }
            }
            position++;
        }
        return position;
    }

    static class AspectRatioViewHolder extends RecyclerView.ViewHolder {

        public AspectRatioViewHolder(View itemView) {
            super(itemView);
        }
    }
}
