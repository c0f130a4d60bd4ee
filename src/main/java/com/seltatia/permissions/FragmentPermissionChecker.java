/*
 * Permission checks and requests tied to a support Fragment, so request results are delivered to
 * that fragment rather than to its activity.
 */
package com.seltatia.permissions;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

class FragmentPermissionChecker extends PermissionChecker {

    private Fragment fragment;

    public FragmentPermissionChecker(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void requestPermissions(String[] permissions, int defaultRequestCode) {
        fragment.requestPermissions(permissions, defaultRequestCode);
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public int checkSelfPermission(String permission) {
        // The fragment must be attached, since an unattached fragment has no context to check
        // against.
        return ContextCompat.checkSelfPermission(fragment.getContext(), permission);
    }
}
