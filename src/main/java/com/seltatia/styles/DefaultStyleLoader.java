/*
 * Reads the bundled default_styles raw resource and parses it as JSON into a StylesResponse with a
 * Moshi adapter, so a style list is available without any network request.
 */
package com.seltatia.styles;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.seltatia.styles.api.model.StylesResponse;
import com.seltatia.util.IoUtils;

import java.io.IOException;

public class DefaultStyleLoader {
    private final Resources resources;
    private final com.squareup.moshi.Moshi converter;

    public DefaultStyleLoader(Resources resources, com.squareup.moshi.Moshi converter) {
        this.resources = resources;
        this.converter = converter;
    }

    public StylesResponse loadDefaultStyle() throws IOException {
        okio.BufferedSource buffer = null;
        try {
            buffer = okio.Okio.buffer(okio.Okio.source(resources.openRawResource(R.raw.default_styles)));
            return converter.adapter(StylesResponse.class).fromJson(buffer);
        } finally {
            // Runs in finally so the resource stream is closed whether parsing succeeds or throws.
            IoUtils.closeQuietly(buffer);
        }
    }
}
