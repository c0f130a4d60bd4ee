/*
 * Connects a RecyclerView of styles to an ItemTouchHelper so long-pressed items can be reordered
 * or dropped onto a remove area. The touch callback keeps the outcome of the current drag in
 * dragResult: onSelectedChanged resets it when a drag begins and installs a touch listener that
 * watches for a release over the remove area, onMove marks it as moved, and when the drag ends the
 * final value goes to onDragEnd. Positions the listener reports as pinned can be neither dragged
 * nor displaced.
 */
package com.seltatia.styles.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ngha.saman.R;

public class StyleDragRemoveHelper {

    final RecyclerView recyclerView;
    final ImageView removeAreaView;
    final DragListener listener;
    Drawable hoverDrawable;
    Drawable normalDrawable;

    /**
     * Outcome passed to onDragEnd; NO_OP means the item was neither moved nor dropped on the
     * remove area.
     */
    public enum DragResult {STYLE_REMOVED, STYLE_MOVED, NO_OP}

    public interface DragListener {
        void onDragStart();

        void onDragEnd(DragResult result);

        void onStyleRemoved(int position);

        void onStyleMoved(int from, int to);

        boolean isPinned(int position);
    }

    // Drag directions: up, down, start and end; no swipe.
    private ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END, 0) {

        // Shared by the touch listener and the callback methods; reset to NO_OP at the start of
        // every drag.
        private DragResult dragResult = DragResult.NO_OP;

        // Clamps the auto-scroll speed while dragging past the list edges.
        @Override
        public int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int outOfBounds, int totalSize, long elapsedMillis) {
            // The base speed's size is held between 20 and 60 and given the sign of outOfBounds: a
            // base of 5 with outOfBounds of -10 gives -20, a base of 150 with outOfBounds of 8
            // gives 60, and outOfBounds of 0 gives 0.
            return (int) Math.signum(outOfBounds) * Math.min(Math.max(Math.abs(super.interpolateOutOfBoundsScroll(recyclerView, viewSize, outOfBounds, totalSize, elapsedMillis)), 20), 60);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Returning 0 for a pinned item keeps its drag from starting at all.
            return listener.isPinned(viewHolder.getAdapterPosition()) ? 0 : super.getDragDirs(recyclerView, viewHolder);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Keeps a dragged item from swapping into a pinned slot.
            return !listener.isPinned(target.getAdapterPosition());
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragResult = DragResult.NO_OP;
                listener.onDragStart();
                // Installed only for the drag's duration; it sees the raw screen coordinates of
                // each touch on the list.
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Switching drawables on each event lets the remove area highlight while
                        // the finger is over it.
                        if (isOverRemoveArea(event)) {
                            removeAreaView.setImageDrawable(hoverDrawable);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Read at release time, after any moves during this drag, so it
                                // names the item's current slot.
                                int position = viewHolder.getAdapterPosition();
                                dragResult = DragResult.STYLE_REMOVED;
                                listener.onStyleRemoved(position);
                                // The release still goes to the list so its drag helper ends the drag.
                                return false;
                            }
                        } else {
                            removeAreaView.setImageDrawable(normalDrawable);
                        }
                        return false;
                    }
                });
            } else {
                // Any state other than drag ends the drag and reports the last result, so a move
                // followed by a drop on the remove area reports STYLE_REMOVED.
                listener.onDragEnd(dragResult);
                removeAreaView.setImageDrawable(normalDrawable);
                recyclerView.setOnTouchListener(null);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Called once per swap, so a drag across several items reports several moves;
            // returning true tells ItemTouchHelper the swap was accepted.
            dragResult = DragResult.STYLE_MOVED;
            listener.onStyleMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };

    final boolean isOverRemoveArea(MotionEvent event) {
        // Strict comparisons mean a touch exactly on the area's border counts as outside.
        return event.getRawY() > removeAreaView.getY() && event.getRawY() < removeAreaView.getY() + removeAreaView.getHeight() &&
                event.getRawX() > removeAreaView.getX() && event.getRawX() < removeAreaView.getX() + removeAreaView.getWidth();
    }

    public StyleDragRemoveHelper(RecyclerView recyclerView, ImageView removeAreaView, DragListener listener) {
        this.recyclerView = recyclerView;
        this.removeAreaView = removeAreaView;
        this.listener = listener;
        // Attaching here makes the list draggable as soon as the helper is built.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
        hoverDrawable = removeAreaView.getResources().getDrawable(R.drawable.remove_style_area_hover);
        normalDrawable = removeAreaView.getResources().getDrawable(R.drawable.remove_style_area);
    }

}
