/*
 * Acts on dialog choices about a promo: one path opens the promo's actionUrl with an ACTION_VIEW
 * intent through the stored context and records a success, the other records a failure for the
 * same promo id. The $1 and $2 dialog callbacks are what call these two methods.
 */
package com.seltatia.styles.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltatia.analytics.events2.DonateEvent;
import com.seltatia.styles.model.StylePromo;
import com.seltatia.styles.model.Style;

public class StyleActionHandler {

  private com.bumptech.glide.RequestManager requestManager;
  private final Context context;

  public StyleActionHandler(Context context, com.bumptech.glide.RequestManager requestManager) {
    this.context = context;
    this.requestManager = requestManager;
  }

  // Opens the promo link in a viewer and reports the event.
  void openLink(StylePromo promo) {
    // Tracking runs after startActivity, so if startActivity throws, for example when no activity
    // can handle the Uri, no success event is recorded.
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.actionUrl)));
    new DonateEvent(promo.id).trackSuccess();
  }

  /**
   * Records a DonateEvent failure for the promo id, passing null as its argument; the $1 dialog
   * callback is its caller.
   */
  final void trackAction(StylePromo promo) {
    new DonateEvent(promo.id).trackFailure(null);
  }

  public void onActionSelected(Style style) {

  }
}
