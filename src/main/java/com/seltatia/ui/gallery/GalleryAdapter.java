/*
 * RecyclerView adapter for the gallery grid. Position 0 is a fixed cell whose tap goes to
 * openPhotosAction. Each later position shows one image path loaded through Glide and reports that
 * path to imageClickAction when tapped. A position maps to a list index by subtracting one, so the
 * item count is always the list size plus one.
 */
package com.seltatia.ui.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ngha.saman.R;
import com.seltatia.util.Singleton;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int OPEN_PHOTOS_ROW = 0;
    private static final int IMAGE_ROW = 1;

    private Action1<Singleton> openPhotosAction;
    private Action1<String> imageClickAction;

    /**
     * setImages stores the caller's list itself rather than a copy. The adapter only reads it.
     */
    private List<String> images;

    private final RequestManager requestManager;

    public GalleryAdapter(RequestManager requestManager, Action1<Singleton> openPhotosAction, Action1<String> imageClickAction) {
        this.openPhotosAction = openPhotosAction;
        this.imageClickAction = imageClickAction;
        this.images = new ArrayList<>();
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;

        // Every view type other than OPEN_PHOTOS_ROW gets an image cell.
        if (viewType == OPEN_PHOTOS_ROW) {
            View v = inflater.inflate(R.layout.gallery_open_photos_item, parent, false);
            holder = new OpenPhotosHolder(v, openPhotosAction);
        } else {
            View v = inflater.inflate(R.layout.gallery_item, parent, false);
            holder = new ImageHolder(v, imageClickAction);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        // Only image cells are bound, because the open-photos cell has no data per position. For
        // example, position 3 shows images.get(2).
        switch (type) {
            case IMAGE_ROW:
                ImageHolder h = (ImageHolder) holder;
                String imagePath = images.get(toPhotoIndex(position));
                // With DiskCacheStrategy.NONE, Glide writes neither the source nor the resized
                // result to its disk cache for these thumbnails.
                requestManager.load(imagePath).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(h.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the open-photos cell, so an empty list still shows one cell.
        return images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return OPEN_PHOTOS_ROW;
        } else {
            return IMAGE_ROW;
        }
    }

    public void setImages(List<String> images) {
        this.images = images;
        // Rebinds every visible cell, because no diff is computed between the old and new lists.
        notifyDataSetChanged();
    }

    /**
     * Not static, so its listener reads the adapter's current images list at tap time, including a
     * list replaced by setImages.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        private Action1<String> imageClickAction;

        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens and checked against the list. A
                // position of 0 or below, or one past the end of the list, is ignored.
                int position = getLayoutPosition();
                if (isValidImagePosition(images, position)) {
                    String path = images.get(toPhotoIndex(position));
                    imageClickAction.call(path);
                }
            }
        };

        public ImageHolder(View v, Action1<String> imageClickAction) {
            super(v);
            this.imageView = (ImageView) v;
            this.imageClickAction = imageClickAction;
            imageView.setOnClickListener(clickListener);
        }
    }

    /**
     * Static because it needs nothing from the adapter beyond the action passed to its
     * constructor.
     */
    public static class OpenPhotosHolder extends RecyclerView.ViewHolder {

        /**
         * Reads the openPhotosAction field when a tap happens. By then the constructor has
         * assigned it, even though this initializer runs first.
         */
        private final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotosAction.call(Singleton.getInstance());
            }
        };

        private Action1<Singleton> openPhotosAction;

        public OpenPhotosHolder(View v, Action1<Singleton> openPhotosAction) {
            super(v);
            this.openPhotosAction = openPhotosAction;
            v.setOnClickListener(clickListener);
        }
    }

    //we have additional open gallery item
    private static int toPhotoIndex(int position) {
        return position - 1;
    }

    private static boolean isValidImagePosition(List<String> images, int position) {
        int index = toPhotoIndex(position);
        // With 5 images, positions 1 to 5 give indices 0 to 4 and pass. Position 0 gives -1 and
        // position 6 gives 5, and both fail.
        return index < images.size() && index >= 0;
    }
}
