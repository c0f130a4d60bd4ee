package host;

import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyMatrix;

/**
 * Robolectric's legacy Matrix, except that set(m) with the matrix itself keeps it, as Android's does; the legacy
 * one clears itself first. uCrop's image view sets its matrix to itself after each move, so its crop needs this
 * under the default (legacy) graphics. For the crop tests: @Config(shadows = SelfSetMatrix.class).
 */
@Implements(Matrix.class)
public class SelfSetMatrix extends ShadowLegacyMatrix {

    @RealObject private Matrix self;

    @Implementation
    @Override
    protected void set(Matrix src) {
        if (src != self) {
            super.set(src);
        }
    }
}
