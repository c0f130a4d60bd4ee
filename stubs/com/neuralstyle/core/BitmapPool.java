// Stand-in for the key holder of the app's private processing SDK (published nowhere). The real one takes
// the offline-model metadata key out of the border art it is given; that art is a plain placeholder here
// and nothing is decoded, so this holder has no key and every use of it fails (see README).
package com.neuralstyle.core;

import android.graphics.Bitmap;

import com.selvarel.AesCipher;

public class BitmapPool extends AesCipher {

    public BitmapPool(Bitmap border) {
        super(null);
    }

    @Override
    public byte[] encrypt(byte[] value, byte[] iv) {
        throw new UnsupportedOperationException("no offline-model key: the border art is a placeholder");
    }

    @Override
    public byte[] decrypt(byte[] value, byte[] iv) {
        throw new UnsupportedOperationException("no offline-model key: the border art is a placeholder");
    }
}
