package com.seltatia.styles.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltatia.analytics.events2.DonateEvent;
import com.seltatia.styles.model.Promo;
import com.seltatia.styles.model.Style;

public class StyleActionHandler {

  private com.bumptech.glide.i_2 requestManager;
  private final Context context;

  public StyleActionHandler(Context context, com.bumptech.glide.i_2 requestManager) {
    this.context = context;
    this.requestManager = requestManager;
  }

  // Opens the promo link in a viewer and reports the event.
  void openLink(Promo promo) {
    // Tracking follows startActivity, so when no app can open the link, the thrown exception skips
    // the event.
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(promo.url)));
    new DonateEvent(promo.source).track();
  }

  final void trackAction(Promo promo) {
    new DonateEvent(promo.source).track(null);
  }

  public void onActionSelected(Style style) {

  }
}
