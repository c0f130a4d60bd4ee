/*
 * Records a "style_drag_and_drop" event for either of two lists. Each track method sets the
 * lowercase enum name of the drop result as the parameter, sets a tag naming the source list
 * ("styles" or "my_styles"), and then calls track(). Each call overwrites both fields before
 * tracking, so one instance can be reused for both kinds of drop.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.BaseEvent;
import com.seltatia.store.mystyles.StyleReorderHelper;
import com.seltatia.styles.ui.StyleDragRemoveHelper;

public class StyleDragAndDropEvent extends BaseEvent {

    public StyleDragAndDropEvent() {
        super("style_drag_and_drop");
    }

    public void trackStylesDrop(StyleDragRemoveHelper.DragResult result) {
        parameter = result.name().toLowerCase();
        tag = "styles";
        track();
    }

    public void trackMyStylesDrop(StyleReorderHelper.ReorderState result) {
        parameter = result.name().toLowerCase();
        tag = "my_styles";
        track();
    }
}
