/*
 * Defines the "share_user_profile" event, with no parameter or tag set.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.BaseEvent;

public class ShareUserProfile extends BaseEvent {

    public ShareUserProfile() {
        super("share_user_profile");
    }

}
