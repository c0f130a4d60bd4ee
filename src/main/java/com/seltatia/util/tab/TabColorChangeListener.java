/*
 * Blends tab colours while a ViewPager scrolls and hands the result to TabLayoutHelper. At
 * position 0, each colour moves from its end value at offset 0 toward its start value as the
 * offset nears 1. At any later position the start colours are used unchanged. onPageSelected and
 * onPageScrollStateChanged do nothing.
 */
package com.seltatia.util.tab;

import android.animation.ArgbEvaluator;
import android.support.v4.view.ViewPager;

public class TabColorChangeListener implements ViewPager.OnPageChangeListener {

    private static final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private final TabLayoutHelper helper;

    private final int startUnselectedColor;
    private final int startSelectedColor;
    private final int startBackgroundColor;

    private final int endUnselectedColor;
    private final int endSelectedColor;
    private final int endBackgroundColor;

    public TabColorChangeListener(TabLayoutHelper helper, int startUnselectedColor, int startSelectedColor, int startBackgroundColor, int endUnselectedColor, int endSelectedColor,
                                  int endBackgroundColor) {
        this.helper = helper;

        this.startUnselectedColor = startUnselectedColor;
        this.startSelectedColor = startSelectedColor;
        this.startBackgroundColor = startBackgroundColor;

        this.endUnselectedColor = endUnselectedColor;
        this.endSelectedColor = endSelectedColor;
        this.endBackgroundColor = endBackgroundColor;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int customTabSelected = startSelectedColor;
        int customTabUnselected = startUnselectedColor;
        // This local shadows the field so it can hold the blended background, while the field
        // stays fixed as the start colour.
        int startBackgroundColor = this.startBackgroundColor;

        // While scrolling away from the first page, blend from the end colours to the start colours.
        if (position < 1) {
            // Each ARGB channel is mixed in proportion, so an offset of 0.5 gives the colour
            // halfway between the two values.
            customTabSelected = evaluateColor(positionOffset, endSelectedColor, startSelectedColor);
            customTabUnselected = evaluateColor(positionOffset, endUnselectedColor, startUnselectedColor);
            startBackgroundColor = evaluateColor(positionOffset, endBackgroundColor, this.startBackgroundColor);
        }

        helper.updateColors(customTabSelected, customTabUnselected, startBackgroundColor);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * evaluate returns an Object that holds an Integer when given int colours, which is why the
     * result is cast.
     */
    private int evaluateColor(float positionOffset, int a, int b) {
        return (int) argbEvaluator.evaluate(positionOffset, a, b);
    }
}
