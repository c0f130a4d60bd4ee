/*
 * Runs a three-page intro carousel. The RecyclerView found inside the given intro view holds three
 * FeedIntroItem pages, a PagerSnapHelper makes scrolling settle on one page at a time, and a
 * VerticalPageIndicator marks the current page. The first two pages' actions scroll to the next
 * page, while the third runs the caller's startNowAction. A scroll listener keeps currentPage and
 * the indicator in step with the last fully visible item. unregister detaches that listener before
 * the base class cleanup.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ngha.saman.R;
import com.seltatia.widgets.pageindicator.VerticalPageIndicator;
import com.seltatia.widgets.recyclerview.FeedController;

import rx.functions.Action0;

public class FeedIntroView extends FeedController {

  private final VerticalPageIndicator pageIndicator;
  /**
   * Holds 0, 1 or 2 and is changed only by the scroll listener. goToPage moves the indicator at
   * once but leaves this field for the listener to catch up.
   */
  public int currentPage;

  private final RecyclerView.OnScrollListener scrollListener2 = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // The check below ignores an index that is negative or beyond the three pages, so the
      // indicator is only moved to a page it has.
      final int index = layoutManager.findLastCompletelyVisibleItemPosition();
      if (index >= 0 && index < 3) {
        // onScrolled fires many times during one swipe. Comparing with currentPage means the
        // indicator is updated once, when the fully visible page changes, for example from 0 to 1.
        if (currentPage != index) {
          currentPage = index;
          fadeOut();
        }
      }
    }
  };

  public FeedIntroView(final Activity context, final View introView, final Action0 startNowAction) {
    super(context, (RecyclerView) introView.findViewById(R.id.feed_intro_list));

    this.pageIndicator = (VerticalPageIndicator) introView.findViewById(R.id.feed_intro_indicator);
    // The page count of 3 here must match the three addItem calls below and the bound in the
    // scroll listener.
    pageIndicator.inflatePages(3, R.layout.vertical_indictor_item);
    currentPage = 0;
    pageIndicator.setSelectedItem(currentPage);

    recyclerView.addOnScrollListener(scrollListener2);

    addItem(new FeedIntroItem(R.drawable.intro_1, context.getString(R.string.feed_intro_1_title), context.getString(R.string.feed_intro_1_description), false, new Action0() {
      @Override
      public void call() {
        goToPage(1);
      }
    }));

    addItem(new FeedIntroItem(R.drawable.intro_2, context.getString(R.string.feed_intro_2_title), context.getString(R.string.feed_intro_2_description), false, new Action0() {
      @Override
      public void call() {
        goToPage(2);
      }
    }));

    addItem(new FeedIntroItem(R.drawable.intro_3, context.getString(R.string.feed_intro_3_title), context.getString(R.string.feed_intro_3_description), true, startNowAction));
    // The snap helper is attached after the pages are added, so a drag always comes to rest with
    // one whole page showing. This lets the listener find a completely visible item.
    new android.support.v7.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
  }

  @Override
  public void unregister() {
    recyclerView.removeOnScrollListener(scrollListener2);
    super.unregister();
  }

  /**
   * Sets the indicator before the smooth scroll finishes, so a button tap shows the target page
   * immediately.
   */
  private void goToPage(int pageIndex) {
    recyclerView.smoothScrollToPosition(pageIndex);
    pageIndicator.setSelectedItem(pageIndex);

  }

  private void fadeOut() {
    pageIndicator.setSelectedItem(currentPage);
  }

}
