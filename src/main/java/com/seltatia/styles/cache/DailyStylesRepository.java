/*
 * Persists the daily style list in the preference store under one key, turning styles into
 * StyleEntity records on save and back on load. Loaded styles are always marked daily, whatever
 * they were when saved.
 */
package com.seltatia.styles.cache;

import com.seltatia.api.PreferenceStore;
import com.seltatia.styles.model.Style;
import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

public class DailyStylesRepository {

    private final PreferenceStore prefs;

    public DailyStylesRepository(PreferenceStore prefs) {
        this.prefs = prefs;
    }

    public void saveDailyStyles(List<Style> styles) {
        prefs.putObject("daily_repository", new DailyStylesHolder(StyleEntityMapper.toEntities(styles)), DailyStylesHolder.class);
    }

    /**
     * Returns a new empty list when nothing is stored or the stored holder has no styles, so
     * callers never get null.
     */
    public List<Style> getDailyStyles() {
        DailyStylesHolder holder = prefs.getObject("daily_repository", DailyStylesHolder.class);
        List<Style> styles = new ArrayList<>();
        if (holder != null && holder.styles != null) {
            for (StyleEntity entity : holder.styles) {
                styles.add(StyleEntityMapper.toStyle(entity, true));
            }
        }

        return styles;
    }

    /**
     * Wrapper stored as one object so that the list is serialized under the "styles" JSON name.
     */
    private static class DailyStylesHolder {

        @Json(name = "styles")
        final List<StyleEntity> styles;

        DailyStylesHolder(List<StyleEntity> styles) {
            this.styles = styles;
        }
    }
}
