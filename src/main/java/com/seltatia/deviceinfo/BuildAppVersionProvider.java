/*
 * Supplies a fixed, hard-coded version name string as the AppVersionProvider.
 */
package com.seltatia.deviceinfo;

public class BuildAppVersionProvider implements AppVersionProvider {
    @Override
    public String getVersionName() {
        return "2.7.3.275";
    }
}
