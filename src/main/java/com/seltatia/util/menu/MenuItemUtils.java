/*
 * Recolours a menu item's title by wrapping it in a SpannableString with a single foreground
 * colour span over the whole text.
 */
package com.seltatia.util.menu;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

public class MenuItemUtils {

    public static void setTitleColor(MenuItem item, int color) {
        SpannableString s = new SpannableString(item.getTitle());
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
        item.setTitle(s);
    }
}
