package com.seltatia.styles.api.model;

import com.squareup.a.g_2;

import java.util.List;

/**
 * version is a boxed Integer and may be null. Unboxing it unchecked can throw.
 */
public class StylesResponse {
    @g_2(a = "styles")
    public final List<Style> styles;
    @g_2(a = "version")
    public final Integer version;

    public StylesResponse(List<Style> styles, Integer version) {
        this.styles = styles;
        this.version = version;
    }
}
