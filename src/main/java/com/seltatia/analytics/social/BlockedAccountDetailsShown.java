/*
 * Defines the "blocked_account_details_shown" event, which sets no parameter or tag.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.BaseEvent;

public class BlockedAccountDetailsShown extends BaseEvent {

    public BlockedAccountDetailsShown() {
        super("blocked_account_details_shown");
    }

}
