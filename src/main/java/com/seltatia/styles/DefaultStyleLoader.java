package com.seltatia.styles;

import android.content.res.Resources;

import com.ngha.saman.R;
import com.seltatia.styles.api.model.StylesResponse;
import com.seltatia.util.IoUtils;

import java.io.IOException;

public class DefaultStyleLoader {
    private final Resources resources;
    private final com.squareup.a.s converter;

    public DefaultStyleLoader(Resources resources, com.squareup.a.s converter) {
        this.resources = resources;
        this.converter = converter;
    }

    /**
     * Parses the bundled default_styles raw resource into a StylesResponse. The buffer is closed
     * even when parsing throws.
     */
    public StylesResponse loadDefaultStyle() throws IOException {
        h.e_2 buffer = null;
        try {
            buffer = h.l.a(h.l.a(resources.openRawResource(R.raw.default_styles)));
            return converter.a(StylesResponse.class).a(buffer);
        } finally {
            IoUtils.closeQuietly(buffer);
        }
    }
}
