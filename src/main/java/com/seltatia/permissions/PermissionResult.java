/*
 * Outcome of a permission request; isRationaleNeeded is true only when neither flag is set.
 */
package com.seltatia.permissions;

public class PermissionResult {

    public final boolean granted;
    public final boolean permanentlyDenied;

    public PermissionResult(boolean granted, boolean permanentlyDenied) {
        this.granted = granted;
        this.permanentlyDenied = permanentlyDenied;
    }

    public boolean isRationaleNeeded() {
        return !granted && !permanentlyDenied;
    }
}
