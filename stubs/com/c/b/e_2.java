// Stand-in for the border holder of the app's private processing SDK (com.c.*, published nowhere). The real
// one takes the offline-model secret out of the border art; that art is a plain placeholder here and nothing
// is decoded, so the caller hands it the secret of this build (a string resource, see README).
package com.c.b;

import android.graphics.Bitmap;

import com.selvarel.IvCipher;

public class e_2 extends IvCipher {

    public e_2(Bitmap border, String secret) {
        super(secret);
    }
}
