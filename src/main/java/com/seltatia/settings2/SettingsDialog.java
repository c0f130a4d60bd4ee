/*
 * Shows a dialog offering to open this app's system settings page without stacking duplicates: the
 * caller passes back the dialog it got last time, and a new one is built only when that is null or
 * no longer showing.
 */
package com.seltatia.settings2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ngha.saman.R;

public class SettingsDialog {

  /**
   * message is a string resource id; keep the returned dialog and pass it as currentDialog on the
   * next call.
   */
  public static Dialog showSettingsDialog(Activity activity, Dialog currentDialog, int message) {
    if (currentDialog == null || !currentDialog.isShowing()) {
      currentDialog = new MaterialDialog.Builder(activity)
        .content(message)
        .negativeText(R.string.close).negativeColorRes(R.color.green_1)
        .positiveText(R.string.open_settings).positiveColorRes(R.color.green_1)
        .onPositive(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
            // Both buttons dismiss the dialog; only this positive one opens settings first.
            openAppSettings(activity);
            materialDialog.dismiss();
          }
        })
        .onNegative(new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
            materialDialog.dismiss();
          }
        })
        .build();
      currentDialog.show();
    }
    return currentDialog;
  }

  private static void openAppSettings(Activity activity) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.addCategory(Intent.CATEGORY_DEFAULT);
    // The package: URI points the details screen at this app's own package name.
    intent.setData(Uri.parse("package:" + activity.getPackageName()));
    // NEW_TASK starts settings in its own task, NO_HISTORY drops it from the back stack once the
    // user leaves it, and EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    activity.startActivity(intent);
  }
}
