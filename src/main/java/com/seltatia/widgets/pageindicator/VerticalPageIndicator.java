/*
 * Shows one inflated view per page in a vertical column and marks the selected page by its
 * background colour. inflatePages must run before setSelectedItem, which repaints the old
 * selection grey and the new one blue.
 */
package com.seltatia.widgets.pageindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ngha.saman.R;

import java.util.ArrayList;

public class VerticalPageIndicator extends LinearLayout {

  private ArrayList<View> pageViews;
  private int selectedIndex;

  public VerticalPageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
  }

  public void inflatePages(int size, int layoutId) {
    // Replaces the list, but views from an earlier call stay added to the layout.
    pageViews = new ArrayList<>(size);

    LayoutInflater layoutInflater = LayoutInflater.from(getContext());
    for(int i = 0; i < size; i ++) {
      // attachToRoot is false so that the addView below adds each view exactly once.
      View pageView = layoutInflater.inflate(layoutId, this, false);
      pageViews.add(pageView);
      addView(pageView);
    }
  }

  public void setSelectedItem(int position) {
    pageViews.get(selectedIndex).setBackgroundColor(getResources().getColor(R.color.grey_4));
    selectedIndex = position;
    pageViews.get(selectedIndex).setBackgroundColor((getResources().getColor(R.color.blue_2)));
  }


}
