// Stand-in for the app's private processing SDK engine (com.c.*, not published anywhere): it reports the
// version that goes into the User-Agent header, and, as the native renderer is not rebuilt, applying a
// model returns a plain copy of the picture.
package com.c.d.a;

import android.graphics.Bitmap;

public class g_2 {
    private final String version;

    public g_2(String version) {
        this.version = version;
    }

    public String a() {
        return version;
    }

    public Bitmap applyModel(Bitmap bitmap, byte[] model) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
