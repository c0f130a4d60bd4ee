/*
 * Defines the "unlike" result event, with no tag or parameter set.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.ResultEvent;

public class Unlike extends ResultEvent {

    public Unlike() {
        super("unlike");
    }

}
