/*
 * Plain event settings_original_photo whose parameter is the setting as text, true or false.
 */
package com.seltatia.analytics.settings;

import com.seltatia.analytics.core.BaseEvent;

public class OriginalPhotoSettingEvent extends BaseEvent {
    public OriginalPhotoSettingEvent(boolean isEnabled) {
        super("settings_original_photo");

        parameter = String.valueOf(isEnabled);
    }
}
