/*
 * Classifies the app as newly installed, upgraded or unchanged by comparing its current version
 * code with one kept in private shared preferences.
 */
package com.seltatia.install;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.seltatia.deviceinfo.DeviceInfo;

public class InstallTracker {

    private final SharedPreferences preferences;
    private final DeviceInfo appInfo;

    public InstallTracker(Application ctx, DeviceInfo appInfo) {
        preferences = ctx.getSharedPreferences("install_tracker", Context.MODE_PRIVATE);
        this.appInfo = appInfo;
    }

    /**
     * The first call after an install or upgrade stores the code, so the next call returns NONE.
     * For example, stored 10 and current 12 give UPDATE and store 12. An equal or lower current
     * code gives NONE and stores nothing.
     */
    public InstallState determineInstallState() {
        int storedVersionCode = loadVersionCode();
        int currentVersionCode = appInfo.getVersionCode();
        InstallState state;
        // -1 is loadVersionCode's default when nothing is stored yet.
        if (storedVersionCode == -1) {
            saveVersionCode(currentVersionCode);
            state = InstallState.INSTALL;
        } else if (currentVersionCode > storedVersionCode) {
            saveVersionCode(currentVersionCode);
            state = InstallState.UPDATE;
        } else {
            state = InstallState.NONE;
        }
        return state;
    }

    private void saveVersionCode(int versionCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("app_version_code", versionCode);
        editor.apply();
    }

    private int loadVersionCode() {
        return preferences.getInt("app_version_code", -1);
    }
}
