/*
 * Defines the "set_username" result event; it sets no tag or parameter.
 */
package com.seltatia.analytics.auth;

import com.seltatia.analytics.core.ResultEvent;

public class SetUsername extends ResultEvent {

    public SetUsername() {
        super("set_username");
    }

}
