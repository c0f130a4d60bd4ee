package com.seltatia.styles.api.model;

import com.squareup.a.g_2;

import java.util.List;

/**
 * Both lists are final and stored as given, without a copy or null check.
 */
public class StyleCodesRequest {
    @g_2(a = "codes")
    public final List<String> codes;
    @g_2(a = "ids")
    public final List<String> ids;

    public StyleCodesRequest(List<String> codes, List<String> ids) {
        this.codes = codes;
        this.ids = ids;
    }
}
