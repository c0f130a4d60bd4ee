/*
 * Has a static initialize hook whose body does nothing with the Context.
 */
package com.seltatia.feed.ui;

import android.content.Context;

public class FeedUtils {

  public static void initialize(Context context) {
  }

}
