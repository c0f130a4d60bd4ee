/*
 * Keeps the user's ordered list of styles in memory and writes it to the preference store,
 * together with the ids the user removed, after every change. The constructor loads the stored
 * state; if nothing is stored, or reading throws, the bundled default styles are merged in
 * instead. styleIds mirrors the ids in styles for quick membership checks. removedIds stops merges
 * from bringing back styles the user deleted, while addStyle does bring one back.
 */
package com.seltatia.styles.cache;

import com.seltatia.api.PreferenceStore;
import com.seltatia.styles.DefaultStyleLoader;
import com.seltatia.styles.model.Style;
import com.seltatia.styles.model.StyleConverter;
import com.squareup.moshi.Json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StyleCache {

    /**
     * Newest additions sit at index 0, and this order is what save writes and getStyles returns.
     */
    private List<Style> styles = new LinkedList<>();
    /**
     * Id set kept in step with styles; containsId and mergeStyles rely on it instead of scanning
     * the list.
     */
    private Set<String> styleIds = new HashSet<>();
    /**
     * Ids the user removed, newest first; they are persisted so that merges keep skipping them
     * across restarts.
     */
    private List<String> removedIds = new LinkedList<>();

    private final PreferenceStore repository;
    private final DefaultStyleLoader defaultStylesSource;

    public StyleCache(PreferenceStore repository, DefaultStyleLoader defaultStylesSource) {
        this.repository = repository;
        this.defaultStylesSource = defaultStylesSource;
        try {
            loadFromRepository(repository);
        } catch (Exception e) {
            timber.log.Timber.e(e, "error when reading my style cache");
            loadDefaults();
        }
    }

    /**
     * Prepends a style only when its id is new, and takes the id off the removed list so later
     * merges treat it as present rather than blocked.
     */
    public synchronized void addStyle(Style style) {
        if (!containsId(style.id)) {
            styles.add(0, style);
            styleIds.add(style.id);
            removedIds.remove(style.id);
            save();
        }
    }

    /**
     * Prepends incoming styles that are neither present nor removed. For incoming [A, B] with
     * neither known, the list becomes A, B, then the old styles. It saves even when nothing was
     * added.
     */
    public synchronized void mergeStyles(List<Style> newStyles) {
        // Copied into a hash set for constant-time lookups inside the loop.
        Set<String> removedStyleIds = new HashSet<>(this.removedIds);

        // walk backwards so the prepended styles keep the incoming order
        for (int i = newStyles.size() - 1; i >= 0; i--) {
            Style style = newStyles.get(i);
            if (!styleIds.contains(style.id) && !removedStyleIds.contains(style.id)) {
                styles.add(0, style);
                styleIds.add(style.id);
            }
        }

        save();
    }

    /**
     * replaces only my styles without touching removed styles;
     * the current order is kept and styles missing from newStyles are dropped
     */
    public synchronized void replaceStyles(List<Style> newStyles) {
        // Each kept entry is the incoming Style object, so updated fields replace the old ones
        // while the position stays. Incoming styles not already present are not added, and
        // removedIds is left untouched.
        Map<String, Style> newStylesById = indexById(newStyles);

        int currentStylesCount = styles.size();
        List<Style> remainingStyles = new ArrayList<>(newStyles.size());
        for (int i = 0; i < currentStylesCount; i++) {
            Style currentStyle = styles.get(i);
            if (newStylesById.containsKey(currentStyle.id)) {
                remainingStyles.add(newStylesById.get(currentStyle.id));
            } else {
                // Dropped styles also leave styleIds without being marked removed, so a later
                // merge can add them back.
                styleIds.remove(currentStyle.id);
            }
        }

        this.styles = remainingStyles;
        save();
    }

    /**
     * Returns a copy, so changing the result does not change the cache's order or contents.
     */
    public synchronized List<Style> getStyles() {
        return new ArrayList<>(styles);
    }

    /**
     * Linear search by id; an unknown id yields Style.empty() rather than null.
     */
    public Style getStyle(String styleId) {
        for (Style style : styles) {
            if (style.id.equals(styleId)) {
                return style;
            }
        }

        return Style.empty();
    }

    public boolean containsId(String id) {
        return styleIds.contains(id);
    }

    /**
     * Moves the style at from to position to by adjacent swaps, shifting the styles in between by
     * one. For example, from 0 to 2 on [A, B, C] gives [B, C, A].
     */
    public void moveStyle(int from, int to) {
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(styles, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(styles, i, i - 1);
            }
        }

        save();
    }

    /**
     * Puts the id first in removedIds so merges skip it; styles.remove matches by id through
     * Style.equals.
     */
    public synchronized void removeStyle(Style style) {
        removedIds.add(0, style.id);
        styleIds.remove(style.id);
        styles.remove(style);
        save();
    }

    /**
     * Looks up by index, so position must lie within the current list.
     */
    public void removeStyleAt(int position) {
        removeStyle(styles.get(position));
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getRemovedIds() {
        return removedIds;
    }

    private Map<String, Style> indexById(List<Style> styles) {
        Map<String, Style> stylesById = new HashMap<>();
        for (Style style : styles) {
            stylesById.put(style.id, style);
        }
        return stylesById;
    }

    /**
     * Converts the bundled default styles and merges them, which also saves; an IOException is
     * only logged and leaves the cache as it was.
     */
    private void loadDefaults() {
        try {
            List<Style> defaultMyStyles = StyleConverter.toStyles(defaultStylesSource.loadDefaultStyle().styles);
            mergeStyles(defaultMyStyles);
        } catch (IOException e) {
            timber.log.Timber.e(e, "error when loading default styles");
        }
    }

    /**
     * Fills styles and styleIds in stored order, marking them not daily, and replaces removedIds
     * when a list was stored. A missing holder means nothing was ever saved, so defaults are
     * loaded.
     */
    private synchronized void loadFromRepository(PreferenceStore repository) {
        StoredStyles holder = repository.getObject("my_styles_repository", StoredStyles.class);
        if (holder != null) {

            if (holder.styles != null) {
                for (StyleEntity style : holder.styles) {
                    styles.add(StyleEntityMapper.toStyle(style, false));
                    styleIds.add(style.id);
                }
            }

            if (holder.removed != null) {
                removedIds = new LinkedList<>(holder.removed);
            }

        } else {
            loadDefaults();
        }
    }

    /**
     * Overwrites the whole snapshot under one key on each call.
     */
    private void save() {
        List<StyleEntity> entities = StyleEntityMapper.toEntities(styles);
        repository.putObject("my_styles_repository", new StoredStyles(entities, removedIds), StoredStyles.class);
    }

    /**
     * Stored shape: style records under "styles" and removed ids under "removed".
     */
    private static class StoredStyles {

        @Json(name = "styles")
        private final List<StyleEntity> styles;
        @Json(name = "removed")
        private final List<String> removed;

        private StoredStyles(List<StyleEntity> styles, List<String> removed) {
            this.styles = styles;
            this.removed = removed;
        }
    }

}
