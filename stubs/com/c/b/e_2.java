// Stand-in for the border holder of the app's private processing SDK (com.c.*, published nowhere):
// it only keeps the bitmap it is given.
package com.c.b;

import android.graphics.Bitmap;

public class e_2 {
    private final Bitmap bitmap;

    public e_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap a() {
        return bitmap;
    }
}
