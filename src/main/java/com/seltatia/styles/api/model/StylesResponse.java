/*
 * Reply to POST /styles: the matching styles and a version number, read by Moshi from the styles
 * and version keys.
 */
package com.seltatia.styles.api.model;

import com.squareup.moshi.Json;

import java.util.List;

public class StylesResponse {
    @Json(name = "styles")
    public final List<Style> styles;
    @Json(name = "version")
    public final Integer version;

    public StylesResponse(List<Style> styles, Integer version) {
        this.styles = styles;
        this.version = version;
    }
}
