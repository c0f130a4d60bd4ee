/*
 * Builds a "donate" result event whose parameter is the given result string.
 */
package com.seltatia.analytics.events2;

import com.seltatia.analytics.core.ResultEvent;

public class DonateEvent extends ResultEvent {

    public DonateEvent(String result) {
        super("donate");
        parameter = result;
    }
}
