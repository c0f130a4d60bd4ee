/*
 * States shown to the user; DISABLED covers no camera or an unrecognised mode.
 */
package com.seltatia.widgets.camera;

public enum FlashMode {
    ON,
    OFF,
    AUTO,
    DISABLED
}
