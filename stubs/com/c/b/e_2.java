// Stand-in for the border holder of the app's private processing SDK (com.c.*, published nowhere). The real
// one takes the offline-model secret out of the border art; that art is a plain placeholder here and nothing
// is decoded, so this holder has no secret and cannot open a model (see README).
package com.c.b;

import android.graphics.Bitmap;

import com.selvarel.IvCipher;

public class e_2 extends IvCipher {

    public e_2(Bitmap border) {
        super(null);
    }

    @Override
    public byte[] encryptPayload(byte[] uuid, String userKey, Long date) {
        throw new UnsupportedOperationException("no offline-model secret: the border art is a placeholder");
    }
}
