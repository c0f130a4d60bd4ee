/*
 * Defines the "share_my_profile" event, with no parameter or tag set.
 */
package com.seltatia.analytics.social;

import com.seltatia.analytics.core.BaseEvent;

public class ShareMyProfile extends BaseEvent {

    public ShareMyProfile() {
        super("share_my_profile");
    }

}
