/*
 * Drives runtime permission requests for a fragment or activity and reports outcomes through one
 * callback as PermissionResult values. requestPermissions first checks current grants, then either
 * reports at once or sends a request with code 1001; requestPermissionsDirectly always sends with
 * code 1002. The platform's result must be passed to onRequestPermissionsResult, which maps it to
 * granted, permanently denied or rationale needed. setCallback must be called first, since the
 * callback is used without a null check.
 */
package com.seltatia.permissions;

import android.app.Activity;
import android.support.v4.app.Fragment;

import rx.functions.Action1;

public class PermissionRequester {

    private Action1<PermissionResult> callback;
    private PermissionChecker checker;
    /**
     * Set by the first request and not cleared by this class, so later requestPermissions calls
     * that are not already granted report permanently denied without asking again.
     */
    private boolean requestPending;

    PermissionRequester(PermissionChecker permissionChecker){
        this.checker = permissionChecker;
    }

    public void setCallback(Action1<PermissionResult> callback) {
        this.callback = callback;
    }

    public static PermissionRequester forFragment(Fragment fragment){
        return new PermissionRequester(new FragmentPermissionChecker(fragment));
    }

    public static PermissionRequester forActivity(Activity activity){
        return new PermissionRequester(new ActivityPermissionChecker(activity));
    }

    public void requestPermissions(String... permissions) {
        if (!checker.allGranted(permissions)) {
            // A permission that wants a rationale is reported as permanently denied instead of
            // being requested.
            if (checker.anyShouldShowRationale(permissions)||requestPending){
                timber.log.Timber.d("shouldShowRationale");
                notifyPermanentlyDenied();
            } else {
                sendPermissionRequest(true, permissions);
            }
        } else {
            callback.call(new PermissionResult(true, false));
        }
    }

    public void requestPermissionsDirectly(String... permissions){
        sendPermissionRequest(false, permissions);
    }

    public boolean arePermissionsGranted(String... permissions){
        return checker.allGranted(permissions);
    }

    private void notifyPermanentlyDenied() {
        callback.call(new PermissionResult(false, true));
    }

    private void sendPermissionRequest(boolean rational, String... permissions) {
        timber.log.Timber.d("request permissions:" + rational);
        requestPending = true;
        // 1001 marks requests from requestPermissions and 1002 direct ones;
        // onRequestPermissionsResult only treats 1002 specially.
        int defaultRequestCode = rational ? 1001 : 1002;
        checker.requestPermissionsWithCode(defaultRequestCode, permissions);
    }

    /**
     * Calls the callback once: with a rationale result for a direct (1002) request that needs one,
     * else with granted or permanently denied.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        timber.log.Timber.d("onRequestPermissionsResult");
        // An empty grantResults matches neither check and reports granted.
        if (checker.anyRationaleNeeded(permissions, grantResults) && requestCode == 1002) {
            callback.call(new PermissionResult(false, false));
        } else if (checker.anyDenied(grantResults)){
            notifyPermanentlyDenied();
        } else {
            callback.call(new PermissionResult(true, false));
        }
    }
}
