/*
 * Plain event reported under the same name, comments_input_tapped, as CommentsInputTappedEvent.
 */
package com.seltatia.analytics.comments;

import com.seltatia.analytics.core.BaseEvent;

public class CommentsInputTappedLegacyEvent extends BaseEvent {
    public CommentsInputTappedLegacyEvent() {
        super("comments_input_tapped");
    }
}
