/*
 * Abstracts where the app's version name string comes from for DeviceInfo.
 */
package com.seltatia.deviceinfo;

public interface AppVersionProvider {
    String getVersionName();
}
