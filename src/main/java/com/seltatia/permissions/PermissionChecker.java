/*
 * Base for permission helpers: subclasses supply the three platform calls, and the package-level
 * helpers combine them over arrays of permissions and grant results for PermissionRequester.
 */
package com.seltatia.permissions;

import android.content.pm.PackageManager;

abstract class PermissionChecker {

    protected abstract void requestPermissions(String[] permissions, int defaultRequestCode);
    protected abstract boolean shouldShowRationale(String permission);
    protected abstract int checkSelfPermission(String permission);

    boolean anyShouldShowRationale(String... permissions){
        boolean possible = false;
        for (String permission : permissions) {
            // Once one permission needs a rationale the flag stays true and later permissions are
            // not queried; an empty array gives false.
            if (!possible && !shouldShowRationale(permission)){
                possible = false;
            } else {
                possible = true;
            }
        }
        return possible;
    }

    boolean allGranted(String... permissions){
        boolean granted = true;
        for (String permission : permissions) {
            // Once one permission is missing, later ones are not checked; an empty array counts as
            // all granted.
            if (!granted || checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
                granted = false;
            } else {
                granted = true;
            }
        }
        return granted;
    }

    void requestPermissionsWithCode(int defaultRequestCode, String... permissions) {
        requestPermissions(permissions, defaultRequestCode);
    }

    boolean anyDenied(int[] grantResults) {
        boolean denied = false;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED){
                denied = true;
                break;
            }
        }
        return denied;
    }

    boolean anyRationaleNeeded(String[] permissions, int[] grantResults) {
        boolean rationaleNeeded = false;
        for (int index = 0, grantsLength = grantResults.length; index < grantsLength; index++) {
            int result = grantResults[index];
            // True for a denied permission whose rationale is not to be shown; permissions is read
            // at the same index as grantResults, so it must be at least as long, and empty results
            // give false.
            if ((result == PackageManager.PERMISSION_DENIED && !shouldShowRationale(permissions[index]))) {
                rationaleNeeded = true;
                break;
            }
        }
        return rationaleNeeded;
    }
}
