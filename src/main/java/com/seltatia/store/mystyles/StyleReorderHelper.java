/*
 * Adds drag-to-reorder to a RecyclerView through ItemTouchHelper and reports each step to a
 * ReorderListener. Drags begin only through startDragIfMovable, since long-press dragging is off,
 * and locked positions are refused both there and in getDragDirs. Each move over a new item calls
 * moveStyle and marks the gesture as STYLE_MOVED. When the drag state ends, onReorderFinished
 * reports whether any move happened. Drops are only allowed on inner positions, never on the first
 * or last.
 */
package com.seltatia.store.mystyles;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class StyleReorderHelper {

  public enum ReorderState {
    STYLE_MOVED,
    NO_OP
  }

  private final ItemTouchHelper itemTouchHelper;
  private final ReorderListener listener;

  /**
   * Only up and down movement is allowed, and 0 turns swiping off.
   */
  private ItemTouchHelper.SimpleCallback dragCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

    // This state is shared across gestures; it is reset to NO_OP at each drag start so a gesture
    // with no moves reports NO_OP.
    ReorderState state = ReorderState.NO_OP;

    // Called when a dragged item is moved over another one.
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
      int fromPosition = dragged.getAdapterPosition();
      int toPosition = target.getAdapterPosition();
      state = ReorderState.STYLE_MOVED;
      listener.moveStyle(fromPosition, toPosition);
      return true;
    }

    // Locked styles get no movement flags.
    @Override
    public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      boolean styleLocked = listener.isStyleLocked(viewHolder.getAdapterPosition());
      return styleLocked ? 0 : super.getDragDirs(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
      return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

    // Called when the touch helper's action state changes.
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
      if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
        state = ReorderState.NO_OP;
        listener.onDragStarted(viewHolder.getAdapterPosition());
      } else {
        // Any change other than the start of a drag, including the return to idle, reports the
        // current state.
        listener.onReorderFinished(state);
      }
      super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
      int result = super.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll);
      // The scroll step is clamped to 20..60 in size, and the sign comes from viewSizeOutOfBounds.
      // For example, 5 becomes 20, -100 becomes -60 when out of bounds is negative, and 0 out of
      // bounds gives 0.
      result = Math.min(Math.max(Math.abs(result), 20), 60);
      return (int) Math.signum(viewSizeOutOfBounds) * result;
    }

    // Items may only be dropped between the first and the last position.
    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
      // With 10 items, lastPosition is 9, so only targets 1 to 8 accept a drop.
      int lastPosition = recyclerView.getAdapter().getItemCount() - 1;
      return target.getAdapterPosition() > 0 && target.getAdapterPosition() < lastPosition;
    }
  };

  public StyleReorderHelper(RecyclerView recyclerView, ReorderListener listener) {
    this.listener = listener;
    itemTouchHelper = new ItemTouchHelper(dragCallback);
    itemTouchHelper.attachToRecyclerView(recyclerView);
  }

  public void startDragIfMovable(RecyclerView.ViewHolder viewHolder) {
    boolean styleLocked = listener.isStyleLocked(viewHolder.getAdapterPosition());
    if (!styleLocked) {
      // The lock is checked before the drag starts, so a locked row never enters the drag state.
      itemTouchHelper.startDrag(viewHolder);
    }
  }

  public interface ReorderListener {

    void moveStyle(int from, int to);

    void onDragStarted(int position);

    boolean isStyleLocked(int position);

    void onReorderFinished(ReorderState state);
  }
}
