// Stand-in for the key holder of the app's private processing SDK (published nowhere). The real one takes
// the offline-model metadata key out of the border art it is given; that art is a plain placeholder here and
// nothing is decoded, so the caller hands it the key of this build (a string resource, see README).
package com.neuralstyle.core;

import android.graphics.Bitmap;

import com.selvarel.AesCipher;

public class BitmapPool extends AesCipher {

    public BitmapPool(Bitmap border, String key) {
        super(key);
    }
}
