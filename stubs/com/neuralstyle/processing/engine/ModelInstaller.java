// Stand-in for the model installer of the app's private native processing engine (published nowhere): it
// runs the engine stand-in (com.c.d.a.g_2) over the image file and writes the result as a JPEG.
package com.neuralstyle.processing.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.c.d.a.g_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ModelInstaller {
    private final g_2 engine;

    public ModelInstaller(g_2 engine) {
        this.engine = engine;
    }

    public void install(File in, File out, byte[] model) throws Exception {
        Bitmap result = engine.applyModel(BitmapFactory.decodeFile(in.getAbsolutePath()), model);
        OutputStream stream = new FileOutputStream(out);
        try {
            result.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } finally {
            stream.close();
        }
    }
}
