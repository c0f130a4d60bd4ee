/*
 * Converts API style records into app Style objects and fills defaults where the API leaves values
 * out. The daily flag comes from the record's codes rather than from a field of its own.
 */
package com.seltatia.styles.model;

import com.seltatia.styles.api.model.Promo;
import com.seltatia.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class StyleConverter {

    public static List<Style> toStyles(List<com.seltatia.styles.api.model.Style> baseStyles) {
        List<Style> styles = new ArrayList<>(baseStyles.size());
        for (com.seltatia.styles.api.model.Style style : baseStyles) {
            styles.add(toStyle(style));
        }
        return styles;
    }

    public static Style toStyle(com.seltatia.styles.api.model.Style baseStyle) {
        // A style is daily only when codes is present and contains "daily"; null codes mean not
        // daily.
        boolean daily = baseStyle.codes != null ? baseStyle.codes.contains("daily") : false;
        // A null description becomes "", and missing segment or blend flags default to true,
        // matching how StyleEntityMapper reads stored records.
        return new Style(
                baseStyle.styleId,
                baseStyle.artwork,
                ObjectUtils.firstNonNull(baseStyle.description, ""),
                baseStyle.model,
                baseStyle.imageUrl,
                baseStyle.modelOffline,
                toPromo(baseStyle.promo),
                baseStyle.watermark,
                ObjectUtils.firstNonNull(baseStyle.canSegment, true),
                ObjectUtils.firstNonNull(baseStyle.canBlend, true),
                daily
        );
    }

    /**
     * A missing promo maps to null, so hasPromo on the resulting style returns false.
     */
    private static StylePromo toPromo(Promo basePromo) {
        return basePromo != null ? new StylePromo(
                basePromo.promoId,
                basePromo.iconUrl,
                basePromo.title,
                basePromo.message,
                basePromo.actionTitle,
                basePromo.actionUrl,
                basePromo.permalink
        ) : null;
    }

}
