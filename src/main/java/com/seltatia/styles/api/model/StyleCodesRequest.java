/*
 * Body of POST /styles, sending the style codes and ids to look up under the keys codes and ids.
 */
package com.seltatia.styles.api.model;

import com.squareup.moshi.Json;

import java.util.List;

public class StyleCodesRequest {
    @Json(name = "codes")
    public final List<String> codes;
    @Json(name = "ids")
    public final List<String> ids;

    public StyleCodesRequest(List<String> codes, List<String> ids) {
        this.codes = codes;
        this.ids = ids;
    }
}
