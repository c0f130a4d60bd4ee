/*
 * Permission checks and requests tied to an Activity, each delegated to the support library's
 * ActivityCompat or ContextCompat, so request results are delivered to that activity.
 */
package com.seltatia.permissions;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

class ActivityPermissionChecker extends PermissionChecker {

    private Activity activity;

    public ActivityPermissionChecker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void requestPermissions(String[] permissions, int defaultRequestCode) {
        // The request code returns with the result, which lets the receiver tell the kinds of
        // request apart.
        android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, defaultRequestCode);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission);
    }
}
