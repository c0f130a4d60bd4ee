/*
 * Callback contract that takes an Android key code and its KeyEvent and returns a boolean.
 */
package com.seltatia.widgets;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean handleKey(int keycode, KeyEvent event);
}
