/*
 * Wires a RecyclerView to an ItemAdapter, a layout manager with distance-scaled smooth scrolling,
 * and two scroll listeners. Item operations delegate to the adapter. The endless-scroll listener
 * calls the action set with setScrollToTopAction when the feed nears its end, and the visibility
 * listener fades an optional scroll button in or out. unregister removes both listeners, and clear
 * resets the paging state together with the adapter's items.
 */
package com.seltatia.widgets.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.seltatia.rx.NoOpAction0;
import com.seltatia.widgets.animation.SimpleAnimatorListener;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Func1;

public class FeedController {
  ItemAdapter adapter;
  protected final RecyclerView recyclerView;
  private final EndlessScrollListener scrollListener;
  private final ScrollVisibilityListener visibilityListener;
  protected final LinearLayoutManager layoutManager;

  private View scrollButton;
  private Action0 scrollToTopAction = new NoOpAction0();
  private ViewPropertyAnimator scrollButtonAnimator;

  /**
   * With the default threshold, a load is requested once the last visible item is within five
   * items of the end.
   */
  public FeedController(Context context, RecyclerView feedView) {
    this(context, feedView, 5);
  }

  public FeedController(Context context, RecyclerView feedView, int threshold) {
    adapter = new ItemAdapter(context);
    recyclerView = feedView;
    recyclerView.setAdapter(adapter);
    layoutManager = createLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    // Each time the feed nears its end, this runs whatever action is current, which is the no-op
    // one until setScrollToTopAction replaces it.
    scrollListener = new EndlessScrollListener(layoutManager, threshold) {
      @Override
      public void onLoadMore(int totalItemCount) {
        scrollToTopAction.call();
      }
    };

    visibilityListener = new ScrollVisibilityListener(new ScrollVisibilityListener.VisibilityCallback() {
      @Override
      public void onVisibilityChanged(boolean visible) {
        FeedController.this.updateScrollButton(visible);
      }
    });

    recyclerView.addOnScrollListener(scrollListener);
    recyclerView.addOnScrollListener(visibilityListener);
  }

  public void setScrollToTopAction(Action0 action) {
    this.scrollToTopAction = action;
  }

  public void unregister() {
    recyclerView.removeOnScrollListener(scrollListener);
    recyclerView.removeOnScrollListener(visibilityListener);
  }

  public void clear() {
    // Lowers the paging counter along with emptying the adapter, so the item growth that follows
    // counts as a finished load.
    scrollListener.resetState();
    adapter.clear();
  }

  public int getItemCount() {
    // Counts data items only; the adapter's own count also includes the trailing progress row.
    return adapter.getDataCount();
  }

  @SuppressWarnings("unchecked")
  public <T extends AdapterItem> T getItem(int index) {
    // The cast is unchecked, so asking for the wrong subtype fails only where the result is used.
    return (T) adapter.getItems().get(index);
  }

  public <T extends AdapterItem> void addItems(List<T> list) {
    adapter.addItems(list);
  }

  public <T extends AdapterItem> void addItem(T item) {
    adapter.addItem(item);
  }

  public <T extends AdapterItem> void insertItem(int position, T item) {
    adapter.insertItem(position, item);
  }

  public <T extends AdapterItem> void replaceItem(int position, T item) {
    adapter.replaceItem(position, item);
  }

  public <T extends AdapterItem> void insertItems(int startsAt, List<T> list) {
    // Replaces every item from startsAt to the end with the list.
    adapter.replaceItems(startsAt, list);
  }

  public void scrollToPosition(int position) {
    recyclerView.scrollToPosition(position);
  }

  public void scrollToEnd() {
    // The last adapter position is the progress row, so this scrolls to the very bottom.
    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
  }

  public <T extends AdapterItem> void scrollToMatch(Func1<T, Boolean> matcher, Class<T> clazz) {
    int itemIndex = indexOfMatch(matcher, clazz);
    if (itemIndex != -1) {
      scrollToPosition(itemIndex);
    }
  }

  private void updateScrollButton(boolean visible) {
    if (scrollButton != null) {
      // Stops any fade still running before the new one starts.
      if (scrollButtonAnimator != null) scrollButtonAnimator.cancel();
      if (visible) fadeIn();
      else fadeOut();
    }
  }

  private void fadeOut() {
    // The button becomes GONE only after it has faded fully out.
    scrollButtonAnimator = scrollButton.animate().alpha(0f).setListener(new SimpleAnimatorListener() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scrollButton.setVisibility(View.GONE);
      }
    });
    scrollButtonAnimator.start();
  }

  private void fadeIn() {
    scrollButton.setVisibility(View.VISIBLE);
    // Clears the fade-out listener: the view's animator is reused, and the old listener would
    // otherwise hide the button at the end of this fade.
    scrollButtonAnimator = scrollButton.animate().alpha(1f).setListener(null);
    scrollButtonAnimator.start();
  }

  private LinearLayoutManager createLayoutManager(Context context) {
    return new NonLinearScrollerLinearLayoutManager(context);
  }

  @SuppressWarnings("unchecked")
  private <T extends AdapterItem> int indexOfMatch(Func1<T, Boolean> matcher, Class<T> clazz) {
    // Counts positions in the items list, so the index found is also the adapter position.
    int matchIndex = 0;
    for (AdapterItem item : adapter.getItems()) {
      if (clazz.isInstance(item) && matcher.call((T) clazz.cast(item))) {
        return matchIndex;
      }
      matchIndex++;
    }
    return -1;
  }

  public <T extends AdapterItem> void removeItem(T item) {
    adapter.removeItem(item);
  }

  public void showProgress() {
    timber.log.Timber.d("adaptProfile progress");
    adapter.getProgressItem().showProgress();
  }

  public void hideProgress() {
    adapter.getProgressItem().hideProgress();
  }

  public void setScrollButton(View button) {
    scrollButton = button;
    // The button starts transparent; the visibility listener fades it in once the feed is scrolled
    // more than a screen down.
    button.setAlpha(0);
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A click scrolls back to the first item and hides the button at once.
        recyclerView.smoothScrollToPosition(0);
        fadeOut();
      }
    });
  }

  public void notifyDataChanged() {
    adapter.notifyDataSetChanged();
  }

  public void moveItem(int fromPosition, int toPosition) {
    adapter.moveItem(fromPosition, toPosition);
  }
}
