/*
 * A launch-prompt condition for asking the user to rate the app, plus the actions its dialog
 * buttons call. openPlayStore tracks a review and opens the app's store listing. dismiss tracks a
 * close.
 */
package com.seltatia.prompts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltatia.analytics.lifecycle.ReviewGooglePlay;
import com.seltatia.statistics.StatisticsStore;

public class PlayStoreRatePrompt implements PromptCondition {

  private Context context;
  private final ReviewGooglePlay tracker;

  public PlayStoreRatePrompt(Context context) {
    this.context = context;
    tracker = new ReviewGooglePlay();
  }

  @Override
  public boolean shouldShow() {
    return false;
  }

  final void openPlayStore() {
    tracker.trackReview();

    try {
      Intent marketIntent = new Intent(Intent.ACTION_VIEW);
      marketIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
      context.startActivity(marketIntent);
    } catch (ActivityNotFoundException ignore) {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
  }

  final void dismiss() {
    tracker.trackClose();
  }

  private boolean meetsRatingCriteria() {
    StatisticsStore statistics = new StatisticsStore(context);
    int shareCount = statistics.getCount("number_of_shares");
    int launchCount = statistics.getCount("number_of_app_launches");

    // Requires at least one share and more than two launches. For example, zero shares with ten
    // launches gives false.
    return shareCount > 0 && launchCount > 2;
  }
}
