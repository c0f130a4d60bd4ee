/*
 * Result event config_loaded, with no parameter, tag or value.
 */
package com.seltatia.analytics.settings;

import com.seltatia.analytics.core.ResultEvent;

public class ConfigLoadedEvent extends ResultEvent {
    public ConfigLoadedEvent() {
        super("config_loaded");
    }
}
