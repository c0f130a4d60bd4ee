/*
 * Tells whether a package is installed by asking PackageManager for its info.
 */
package com.seltatia.packagecheck;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {

    public static boolean isInstagramInstalled(Context context) {
        // Delegates to isPackageInstalled with one fixed package name.
        return isPackageInstalled(context, "com.instagram.android");
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
