/*
 * Checked exception that takePicture emits when no picture is pending.
 */
package com.seltatia.widgets.camera;

public class CameraException extends Exception {
}
