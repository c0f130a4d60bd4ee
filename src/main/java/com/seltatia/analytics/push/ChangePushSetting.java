package com.seltatia.analytics.push;

import com.seltatia.analytics.core.ResultEvent;

public class ChangePushSetting extends ResultEvent {

    public ChangePushSetting(String settingId) {
        super("change_push_setting");
        // The setting id is sent as the parameter; no tag is set.
        parameter = settingId;
    }

}
