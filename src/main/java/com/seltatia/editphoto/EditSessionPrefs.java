/*
 * Persists one photo-edit session's selected style, aspect ratio and processing mode in a private
 * SharedPreferences file, which PhotoEditor reads and writes through these accessors. Writes use
 * apply, so they are queued asynchronously, and clear wipes every key at once.
 */
package com.seltatia.editphoto;

import android.content.Context;
import android.content.SharedPreferences;

class EditSessionPrefs {

    private final String sessionName;
    private final SharedPreferences preferences;

    public EditSessionPrefs(Context context) {
        this.sessionName = "edit_picture_session";
        this.preferences = context.getSharedPreferences(sessionName, Context.MODE_PRIVATE);
    }

    public String getProcessingMode() {
        // Without a stored value the mode is NORMAL. PhotoEditor passes this string to
        // Resolution.valueOf, so it must match an enum constant name.
        return preferences.getString(SETTINGS.PROCESSING_MODE, "NORMAL");
    }

    public void setProcessingMode(String mode) {
        preferences.edit().putString(SETTINGS.PROCESSING_MODE, mode).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    public String getSelectedStyle() {
        return preferences.getString(SETTINGS.SELECTED_STYLE, null);
    }

    public void setSelectedStyle(String id) {
        preferences.edit().putString(SETTINGS.SELECTED_STYLE, id).apply();
    }

    public Float getAspectRatio() {
        // contains is checked first so that an unset ratio yields null instead of the fallback 1.
        return preferences.contains(SETTINGS.ASPECT_RATIO)
                ? preferences.getFloat(SETTINGS.ASPECT_RATIO, 1) : null;
    }

    public void setAspectRatio(float aspectRatio) {
        preferences.edit().putFloat(SETTINGS.ASPECT_RATIO, aspectRatio).apply();
    }

    private interface SETTINGS {
        String SELECTED_STYLE = "selected_style";
        String ASPECT_RATIO = "aspect_ratio";
        String PROCESSING_MODE = "processing_mode";
    }
}
