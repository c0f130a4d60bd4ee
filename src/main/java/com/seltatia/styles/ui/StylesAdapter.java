/*
 * RecyclerView adapter for the style picker, where adapter position 0 is a store item and later
 * positions hold the styles list shifted by getHeaderCount. Binding a style loads its image with
 * Glide, disables it and dims it when StyleManager does not report it as usable, and shows a check
 * mark on the selected style. The selection lives in selectedStyle and selectedPosition. setStyles
 * restores it from PhotoEditor by id, a tap stores it there and notifies StyleSelectListener, and
 * moveItem keeps selectedPosition in step with the swaps. Taps on the store item go to
 * StoreClickListener.
 */
package com.seltatia.styles.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ngha.saman.R;
import com.seltatia.editphoto.PhotoEditor;
import com.seltatia.styles.StyleManager;
import com.seltatia.styles.model.Style;
import com.seltatia.util.StringUtils;
import com.seltatia.widgets.SizedColorDrawable;

import timber.log.Timber;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StylesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Collects the model value of each tapped style; because it is a set, repeated taps add
     * nothing new.
     */
    final Set<String> usedStyleIds;
    /**
     * Passed with the placeholder colour to SizedColorDrawable, which is drawn while an image
     * loads.
     */
    int borderWidth = 0;
    /**
     * Starts as the empty list, so only the store item is shown until setStyles is called.
     */
    List<Style> styles = Collections.emptyList();
    /**
     * Adapter position of the checked item, header included, or NO_POSITION; it is set in
     * bindStyle and on a tap, and moveItem keeps it in step.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    final Activity activity;
    private final StyleManager styleChecker;
    private PhotoEditor stylePreferences;
    private Style selectedStyle;
    private final StyleSelectListener styleSelectListener;
    private final StoreClickListener storeClickListener;
    private final com.network.EventTracker eventTracker;

    public StylesAdapter(
            Activity activity,
            StyleManager styleChecker,
            com.network.EventTracker eventTracker,
            PhotoEditor stylePreferences,
            StyleSelectListener styleSelectListener,
            StoreClickListener storeClickListener
    ) {
        this.activity = activity;
        this.styleChecker = styleChecker;
        this.eventTracker = eventTracker;
        this.stylePreferences = stylePreferences;
        this.styleSelectListener = styleSelectListener;
        this.usedStyleIds = new HashSet<>();
        this.storeClickListener = storeClickListener;
    }

    // Position 0 holds the store item, all others are styles.
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Number of items before the first style; every conversion between an adapter position and a
     * styles index adds or subtracts this value.
     */
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        switch (viewType) {
            case 0:
                View containerView = layoutInflater.inflate(R.layout.styles_store_item, parent, false);
                return new StoreViewHolder(containerView);
            default:
                View view = layoutInflater.inflate(R.layout.styles_style_item, parent, false);
                return new StyleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the store item, whose holder needs no data for its position.
        switch (position) {
            case 0:
                break;
            default:
                bindStyle((StyleViewHolder) holder, position);
                break;
        }
    }

    private void bindStyle(StyleViewHolder holder, int position) {
        // Converts the adapter position to a styles index: position 3 reads styles.get(2).
        int type = position - getHeaderCount();

        Style style = styles.get(type);
        loadImage(style, holder);

        // The item is enabled or disabled from ensureDownloaded's result, which takes the
        // tracker's connection state; a disabled item is drawn at 40% alpha.
        boolean enabled = styleChecker.ensureDownloaded(style, eventTracker.isConnected());
        holder.itemView.setEnabled(enabled);
        holder.itemView.setAlpha(enabled ? 1f : 0.4f);
        holder.styleName.setText(style.artwork);
        // Styles are matched by id rather than by object, so a selection still applies after
        // setStyles supplies new Style objects.
        boolean isSelected = selectedStyle != null && selectedStyle.id.equals(style.id);
        if (isSelected) {
            // Rebinding the checked item records its position, so selectedPosition follows it
            // after notifyDataSetChanged.
            selectedPosition = position;
        }
        holder.checkedMark.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return styles.size() + getHeaderCount();
    }

    /**
     * Replaces the list and rebinds every item, then restores the selection saved in PhotoEditor
     * by comparing ids case-insensitively. Only the first match is used, and the listener receives
     * its styles index, not its adapter position. If the saved id is empty or nothing matches,
     * selectedStyle keeps its previous value.
     */
    public void setStyles(List<Style> newStyles) {
        this.styles = newStyles;
        notifyDataSetChanged();

        String selectedStyleName = stylePreferences.getSelectedStyle();
        if (!StringUtils.isEmpty(selectedStyleName)) {
            for (int i = 0, stylesSize = newStyles.size(); i < stylesSize; i++) {
                Style style = newStyles.get(i);
                if (style.id.equalsIgnoreCase(selectedStyleName)) {
                    selectedStyle = style;
                    styleSelectListener.onStyleSelected(i, selectedStyle);
                    break;
                }
            }
        }
    }

    /**
     * Moves an item between adapter positions one step at a time, swapping neighbours in styles
     * after subtracting the header count: moving 4 to 2 swaps styles indices 3 and 2, then 2 and
     * 1. Each step updates selectedPosition first, so a selected item travels with the swaps. A
     * swap that falls outside styles, such as one involving the store at position 0, throws and is
     * only logged.
     */
    public void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                updateSelectedPosition(i, i + 1);
                try {
                    Collections.swap(styles, i - getHeaderCount(), i + 1 - getHeaderCount());
                } catch (IndexOutOfBoundsException e) {
                    Timber.e(e);
                }
            }
        } else {
            for (int i = from; i > to; i--) {
                updateSelectedPosition(i, i - 1);
                try {
                    Collections.swap(styles, i - getHeaderCount(), i - 1 - getHeaderCount());
                } catch (IndexOutOfBoundsException e) {
                    Timber.e(e);
                }
            }
        }
        // One notifyItemMoved covers the whole range, which matches the chain of single swaps
        // above.
        notifyItemMoved(from, to);
    }

    /**
     * position indexes styles directly; notifyItemRemoved gets it offset by the header count.
     * Negative values become 0.
     */
    public void removeItem(int position) {
        styles.remove(position < 0 ? 0 : position);
        notifyItemRemoved((position >= 0 ? position : 0) + getHeaderCount());
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    /**
     * If the selected position is one of the two being swapped, it moves to the other one; with 3
     * selected, swapping 3 and 4 leaves 4 selected.
     */
    private void updateSelectedPosition(int first, int second) {
        if (first == selectedPosition) {
            selectedPosition = second;
        } else if (second == selectedPosition) {
            selectedPosition = first;
        }
    }

    private void loadImage(Style style, StyleViewHolder holder) {
        Glide.with(activity)
                .load(style.imageUrl)
                .placeholder(new SizedColorDrawable(ContextCompat.getColor(activity, R.color.white_3), borderWidth))
                .centerCrop()
                .crossFade()
                .into(holder.styleImage);
        // The daily marker is set to visible or gone on every bind, because holders are reused for
        // different styles.
        holder.styleDailyIndicator.setVisibility(style.isDaily() ? View.VISIBLE : View.GONE);
    }

    /**
     * Saves the choice in PhotoEditor so that setStyles can restore it later.
     */
    private void selectStyle(Style style) {
        stylePreferences.setSelectedStyle(style.id);
        selectedStyle = style;
    }

    /**
     * A negative offset is treated as index 0, so position 0, the store item, returns the first
     * style.
     */
    public Style getStyleAt(int position) {
        int size = position - getHeaderCount();
        Style styleModel = styles.get(size < 0 ? 0 : size);
        return styleModel;
    }

    public interface StoreClickListener {
        void onStoreClick();
    }

    public interface StyleSelectListener {
        void onStyleSelected(int position, Style style);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.style_image)
        ImageView styleImage;
        @BindView(R.id.style_daily_indicator)
        View styleDailyIndicator;
        @BindView(R.id.style_name)
        TextView styleName;
        @BindView(R.id.checked_mark)
        View checkedMark;
        /**
         * Holds the same view as RecyclerView.ViewHolder.itemView, which this field hides.
         */
        View itemView;

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the holder has no adapter position (NO_POSITION) are ignored.
                final int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The listener receives this styles index, while selectedPosition keeps the
                // adapter position.
                final int type = adapterPosition - getHeaderCount();

                Style style = styles.get(type < 0 ? 0 : type);
                selectStyle(style);
                styleSelectListener.onStyleSelected(type, style);
                // Redraws the previously checked item so its mark disappears; the new position is
                // redrawn below so its mark appears.
                notifyItemChanged(selectedPosition);

                selectedPosition = adapterPosition;

                usedStyleIds.add(style.model);
                notifyItemChanged(selectedPosition);
            }
        };

        StyleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // ButterKnife fills the @BindView fields through the generated
            // StylesAdapter$StyleViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(clickListener);
        }
    }

    class StoreViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeClickListener.onStoreClick();
            }
        };

        StoreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.requestLayout();
            itemView.setOnClickListener(clickListener);
        }
    }

}
