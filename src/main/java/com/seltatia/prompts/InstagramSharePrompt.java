/*
 * A launch-prompt condition for following an account on Instagram, plus the actions its dialog
 * buttons call. openInstagram tracks a follow and opens the profile in the Instagram app.
 * recordDismissal tracks a close.
 */
package com.seltatia.prompts;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.seltatia.analytics.lifecycle.FollowInstagram;
import com.seltatia.packagecheck.PackageChecker;
import com.seltatia.statistics.StatisticsStore;

public class InstagramSharePrompt implements PromptCondition{
  private Context context;
  private final FollowInstagram tracker;

  public InstagramSharePrompt(Context context) {
    this.context = context;
    tracker = new FollowInstagram();
  }

  @Override
  public boolean shouldShow() {
    return false;  }

  private boolean isInstagramAvailable() {
    return PackageChecker.isInstagramInstalled(context);
  }

  private boolean meetsSharingCriteria() {
    StatisticsStore statistics = new StatisticsStore(context);
    int shareCount = statistics.getCount("number_of_instagram_shares");
    int launchCount = statistics.getCount("number_of_app_launches");

    // Both counters must pass: at least one Instagram share and three or more launches. For
    // example, one share with two launches gives false.
    return shareCount > 0 && launchCount > 2;
  }

  final void openInstagram() {
    tracker.trackFollow();

    try {
      Intent instagramIntent = new Intent(Intent.ACTION_VIEW);
      instagramIntent.setData(Uri.parse("instagram://user?username=example_user"));
      instagramIntent.setPackage("com.instagram.android");
      // If no app handles this intent, the exception is swallowed and the tap does nothing beyond
      // the tracked follow.
      context.startActivity(instagramIntent);
    } catch (ActivityNotFoundException ignore) {
    }
  }

  final void recordDismissal() {
    tracker.trackClose();
  }
}
