// Stand-in for the bitmap decoder of the app's private processing SDK (com.c.*, published nowhere):
// decodes an image resource into a bitmap, nothing more.
package com.c.a.b;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class c_2 {

    public static Bitmap a(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }
}
