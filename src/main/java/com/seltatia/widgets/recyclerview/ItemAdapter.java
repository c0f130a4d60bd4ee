/*
 * Shows a list of AdapterItems followed by one progress row. Each item's layout resource serves as
 * its view type, so onCreateViewHolder inflates that layout and ItemViewHolder hands binding to
 * the item itself. The progress row always takes the last position, one past the data, and the
 * insert and replace methods choose notifications that keep its holder in place.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final LayoutInflater inflater;
  private ProgressItem progressItem;
  private List<AdapterItem> items = new ArrayList<>();

  public ItemAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    progressItem = new ProgressItem();
    refresh();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    ItemViewHolder vh = null;
    try {
      // The view type is the layout resource of the item
      View v = inflater.inflate(viewType, viewGroup, false);
      vh = new ItemViewHolder(v);
    } catch (InflateException e) {
      // On failure the error is logged and null is returned to the RecyclerView.
      timber.log.Timber.e(e);
    }
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    AdapterItem item = itemAt(position);
    ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
    itemViewHolder.bind(item);
  }

  // The progress item always sits after the last data item
  private AdapterItem itemAt(int position) {
    return position == items.size() ? progressItem : items.get(position);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    ((ItemViewHolder)holder).unbind();
  }

  @Override
  public int getItemViewType(int position) {
    return itemAt(position).getLayoutType();
  }

  @Override
  public int getItemCount() {
    // This is one more than the data count, for the progress row; an empty list still shows that
    // row at position 0.
    return items.size() + 1;
  }

  public void addItem(AdapterItem item) {
    int index = getDataCount();
    items.add(index, item);
    notifyItemInserted(index);
  }

  public void insertItem(int index, AdapterItem item) {
    items.add(index, item);
    notifyItemInserted(index);
  }

  public void replaceItem(int index, AdapterItem item) {
    // With no data, the index is ignored and the item is appended.
    if (getDataCount() == 0) addItem(item);
    else {
      items.set(index, item);
      // The payload marks a partial change, so the RecyclerView can rebind the existing holder
      // instead of animating a swap.
      notifyItemChanged(index, "payload");
    }
  }

  public <T extends AdapterItem> void addItems(List<T> list) {
    int positionStart = getDataCount();
    // For example, three items plus two new ones change position 3 and insert positions 4 and 5,
    // leaving the progress row at 5.
    items.addAll(positionStart, list);
    // Told as the progress slot changed and the rest inserted after it, so the progress row's
    // holder stays where it was instead of moving past the new rows.
    notifyItemRangeChanged(positionStart, 1, "payload");
    notifyItemRangeInserted(positionStart + 1, list.size());
  }

  public <T extends AdapterItem> void replaceItems(int position, List<T> newItems) {
    int oldItemsCount = getDataCount();
    removeRange(position, oldItemsCount);
    items.addAll(newItems);
    // Fewer new items than were removed shrinks the list, which these range calls cannot describe,
    // so the whole set is refreshed.
    if (newItems.size() < oldItemsCount - position) {
      notifyDataSetChanged();
    } else {
      // As in addItems: the old slots up to the progress item's change, the growth is inserted.
      notifyItemRangeChanged(position, oldItemsCount - position + 1, "payload");
      // With position 2, five old items and four new ones, positions 2 to 5 change and position 6
      // is inserted.
      notifyItemRangeInserted(oldItemsCount + 1, getDataCount() - oldItemsCount);
    }
  }

  private void removeRange(int start, int end) {
    // Clears the range [start, end) of the backing list, removing those items.
    items.subList(start, end).clear();
  }

  public void clear() {
    items.clear();
    refresh();
  }

  public List<AdapterItem> getItems() {
    return items;
  }

  public <T extends AdapterItem> void removeItem(T item) {
    // The item must be in the list; indexOf matches it with equals.
    int index = items.indexOf(item);
    items.remove(index);
    notifyItemRemoved(index);
  }

  public ProgressItem getProgressItem() {
    return progressItem;
  }

  private void refresh() {
    notifyDataSetChanged();
  }

  public int getDataCount() {
    return items.size();
  }

    /**
     * Moves one item by swapping it step by step with its neighbours. Moving from 1 to 3 turns
     * a,b,c,d into a,c,d,b, which matches a single notifyItemMoved.
     */
    public void moveItem(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(from, to);
    }

}
