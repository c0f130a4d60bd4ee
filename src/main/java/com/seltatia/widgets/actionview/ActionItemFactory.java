/*
 * Builds ActionItem rows from a click action and a label.
 */
package com.seltatia.widgets.actionview;

import com.seltatia.util.Singleton;

import rx.functions.Action1;

public class ActionItemFactory {
    public ActionItem create(Action1<Singleton> clickAction, String text) {
        return new ActionItem(clickAction, text);
    }
}
