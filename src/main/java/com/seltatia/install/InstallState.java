/*
 * Outcome of comparing the stored version code with the running one.
 */
package com.seltatia.install;

public enum InstallState {
    INSTALL,
    NONE,
    UPDATE
}
