/*
 * Defines the "logout" result event, with no tag or parameter set.
 */
package com.seltatia.analytics.auth;

import com.seltatia.analytics.core.ResultEvent;

public class LogoutEvent extends ResultEvent {

    public LogoutEvent() {
        super("logout");
    }

}
