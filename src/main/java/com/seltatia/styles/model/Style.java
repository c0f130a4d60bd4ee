/*
 * Describes one style: its id, artwork, description, model names, image URL, optional promo and
 * watermark, and its segment, blend and daily flags. Equality and hashing use only the id, so
 * lists and sets treat two styles with the same id as the same style, whatever their other fields
 * hold.
 */
package com.seltatia.styles.model;

import com.seltatia.util.StringUtils;

public class Style {

    /**
     * Identity of the style; it must be non-null because equals and hashCode call methods on it.
     */
    public final String id;
    public final String artwork;
    private final String description;
    public final String model;
    public final String imageUrl;
    public final String offlineModel;
    private final StylePromo promo;
    private final String watermark;
    private boolean canSegment;
    private boolean canBlend;
    private final boolean daily;

    public Style(String id, String artwork, String description, String model, String imageUrl, String offlineModel, StylePromo promo, String watermark, boolean canSegment, boolean canBlend, boolean daily) {
        this.id = id;
        this.artwork = artwork;
        this.description = description;
        this.model = model;
        this.imageUrl = imageUrl;
        this.offlineModel = offlineModel;
        this.promo = promo;
        this.watermark = watermark;
        this.canSegment = canSegment;
        this.canBlend = canBlend;
        this.daily = daily;
    }

    public boolean hasPromo() {
        return promo != null;
    }

    public StylePromo getPromo() {
        return promo;
    }

    public boolean hasOfflineModel() {
        return !StringUtils.isEmpty(this.offlineModel);
    }

    public boolean hasWatermark() {
        return !StringUtils.isEmpty(watermark);
    }

    public String getWatermark() {
        return watermark;
    }

    /**
     * Placeholder returned for unknown ids, with id "empty", blank artwork and description, no
     * model, promo or watermark, and every flag false.
     */
    public static Style empty() {
        return new Style("empty", "", "", null, null, null, null, null, false, false, false);
    }

    public String getDescription() {
        return description;
    }

    public boolean isDaily() {
        return daily;
    }

    public boolean isBlendable() {
        return canBlend;
    }

    public boolean isSegmentable() {
        return canSegment;
    }

    /**
     * Compares only the id, so StyleCache's styles.remove finds a style by id even when another
     * instance is passed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Style style = (Style) o;

        return id.equals(style.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
