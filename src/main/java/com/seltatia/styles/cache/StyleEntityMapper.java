/*
 * Converts in both directions between Style and the stored StyleEntity and PromoEntity records.
 * The caches use toEntities and toStyle as a pair. The daily flag is not stored, so whoever loads
 * a record supplies it.
 */
package com.seltatia.styles.cache;

import com.seltatia.styles.model.Style;
import com.seltatia.styles.model.StylePromo;
import com.seltatia.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class StyleEntityMapper {

    /**
     * Keeps list order. The entity flags are boxed from the style's primitive booleans, so a saved
     * record never has null flags.
     */
    public static List<StyleEntity> toEntities(List<Style> styles) {
        List<StyleEntity> entities = new ArrayList<>(styles.size());
        for (Style style : styles) {
            StyleEntity entity = new StyleEntity();
            entity.id = style.id;
            entity.artwork = style.artwork;
            entity.description = style.getDescription();
            entity.imageUrl = style.imageUrl;
            entity.model = style.model;
            entity.offlineModel = style.offlineModel;
            entity.watermark = style.getWatermark();
            entity.canSegment = style.isSegmentable();
            entity.canBlend = style.isBlendable();
            entity.promo = toPromoEntity(style.getPromo());
            entities.add(entity);
        }
        return entities;
    }

    /**
     * A style without a promo is stored with a null promo field.
     */
    private static PromoEntity toPromoEntity(StylePromo promo) {
        if (promo == null) return null;

        PromoEntity entity = new PromoEntity();
        entity.id = promo.id;
        entity.actionTitle = promo.actionTitle;
        entity.actionUrl = promo.actionUrl;
        entity.icon = promo.icon;
        entity.message = promo.message;
        entity.permalink = promo.permalink;
        entity.title = promo.title;

        return entity;
    }


    /**
     * Missing segment or blend flags default to true, so records saved without them load as
     * capable of both.
     */
    public static Style toStyle(StyleEntity entity, boolean daily) {
        return new Style(
                entity.id,
                entity.artwork,
                entity.description,
                entity.model,
                entity.imageUrl,
                entity.offlineModel,
                toPromo(entity),
                entity.watermark,
                ObjectUtils.firstNonNull(entity.canSegment, true),
                ObjectUtils.firstNonNull(entity.canBlend, true),
                daily
        );
    }

    /**
     * StylePromo takes id, icon, title, message, action title, action URL, permalink in that
     * order, which differs from PromoEntity's field order.
     */
    private static StylePromo toPromo(StyleEntity entity) {
        return entity.promo == null ? null : new StylePromo(
                entity.promo.id,
                entity.promo.icon,
                entity.promo.title,
                entity.promo.message,
                entity.promo.actionTitle,
                entity.promo.actionUrl,
                entity.promo.permalink);
    }

}
