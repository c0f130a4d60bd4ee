/*
 * Keeps the title TextViews of a TabLayout so their colours can change together. setTabTitle
 * inflates a custom view for one tab and stores its title. updateColors then recolours each title,
 * the indicator and the background. setTabTitle must have run for every index before updateColors,
 * because updateColors reads each stored title.
 */
package com.seltatia.util.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltatia.core.resources.R;

public class TabLayoutHelper {

    private final Context context;
    private final TabLayout tabLayout;
    private final TextView[] tabTitles;

    public TabLayoutHelper(TabLayout tabLayout, Context context) {
        this.tabLayout = tabLayout;
        this.context = context;

        // The array is sized from the tab count at construction, so a tab added later has no slot.
        tabTitles = new TextView[tabLayout.getTabCount()];
    }

    void updateColors(int customTabSelected, int customTabUnselected, int backgroundColor) {
        int tabSelectedIndex = tabLayout.getSelectedTabPosition();

        for (int i = 0; i < tabTitles.length; i++) {
            // Only the tab at the selected position gets the selected colour; every other tab gets
            // the unselected colour.
            int titleColor = i == tabSelectedIndex ? customTabSelected : customTabUnselected;
            TextView title = tabTitles[i];
            title.setTextColor(titleColor);
        }

        tabLayout.setSelectedTabIndicatorColor(customTabSelected);
        tabLayout.setBackgroundColor(backgroundColor);
    }

    public void setTabTitle(int index, CharSequence text) {
        final View tabView = LayoutInflater.from(context).inflate(R.Layout.tab_view, null);
        TextView title = (TextView) tabView.findViewById(android.R.id.text1);
        title.setText(text);
        tabTitles[index] = title;
        tabLayout.getTabAt(index).setCustomView(tabView);
    }
}
