/*
 * Sizes an ImageView to a fixed width-to-height ratio. The ImageView measures itself first, then
 * onMeasure keeps one measured side and derives the other from aspectRatio. setAspectRatio stores
 * the ratio and requests a new layout, so the change shows on the next measure pass.
 */
package com.seltatia.widgets.images;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

  /**
   * Width divided by height: 1 gives a square, and 2 gives a view twice as wide as it is tall.
   */
  private double aspectRatio = 1;

  private int dimensionToAdjust = Gravity.NO_GRAVITY;

  public AspectRatioImageView(Context context) {
    this(context, null);
  }

  public AspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public double getAspectRatio() {
    return aspectRatio;
  }

  public int getDimensionToAdjust() {
    return dimensionToAdjust;
  }

  public void setAspectRatio(double ratio) {
    aspectRatio = ratio;

    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = getMeasuredWidth(), height = getMeasuredHeight();

    // Keeps the measured width and derives the height, or the other way round
    if (dimensionToAdjust == Gravity.NO_GRAVITY) {
      height = heightForWidth(width, aspectRatio);
    } else {
      width = widthForHeight(height, aspectRatio);
    }

    setMeasuredDimension(width, height);
  }

  /**
   * For width 300 and ratio 1.5 this returns 200. A ratio of 0 returns height 0 rather than
   * dividing by zero.
   */
  int heightForWidth(int width, double aspectRatio) {
    if (aspectRatio != 0)
      return (int) Math.round(width / aspectRatio);
    return 0;
  }

  int widthForHeight(int height, double aspectRatio) {
    return (int) Math.round(height * aspectRatio);
  }
}
