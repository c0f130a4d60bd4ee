/*
 * Wraps a native image library: each instance creates one native backend handle, models are loaded
 * from bytes into native model ids, and applyStyle and segment copy a bitmap's pixels into a
 * direct buffer that the native call rewrites in place before a new bitmap is filled from that
 * buffer.
 */
package com.seltatia.ai;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class PIEProcessor {

  /**
   * Runs at each construction, after the static block has loaded the libraries, so every processor
   * owns its own backend handle.
   */
  private final long backend = createBackend();

  static {
    // Loaded before "pie" so the shared C++ runtime is already present when "pie" is loaded.
    System.loadLibrary("c++_shared");
    System.loadLibrary("pie");
  }

  public static native String version();

  public PIEModel createModel(byte[] modelBytes, boolean cloud) {
    long id = createModelId(modelBytes, cloud);
    return new PIEModel(id);
  }

  public Bitmap applyStyle(Bitmap image, PIEModel model){
    ByteBuffer inBuffer = ByteBuffer.allocateDirect(image.getRowBytes() * image.getHeight());
    image.copyPixelsToBuffer(inBuffer);
    // copyPixelsToBuffer advances the position, so it is reset before the buffer goes to the
    // native call.
    inBuffer.position(0);

    styleTransfer(inBuffer, image.getWidth(), image.getHeight(), model.modelId, backend);

    inBuffer.position(0);
    // The result is read back from the same buffer; an ARGB_8888 bitmap reads width*height*4 bytes
    // from position 0, for example 480000 bytes for 400x300.
    Bitmap bmp = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
    bmp.copyPixelsFromBuffer(inBuffer);
    return bmp;
  }

  public Bitmap segment(Bitmap image, PIEModel model) {
    ByteBuffer inBuffer = ByteBuffer.allocateDirect(image.getRowBytes() * image.getHeight());
    image.copyPixelsToBuffer(inBuffer);
    inBuffer.position(0);

    segmentation(inBuffer, image.getWidth(), image.getHeight(), model.modelId, backend);

    inBuffer.position(0);
    // ALPHA_8 reads only width*height bytes, so for a 100x100 ARGB_8888 input the mask comes from
    // the first 10000 of the 40000 buffer bytes.
    Bitmap bmp = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ALPHA_8);
    bmp.copyPixelsFromBuffer(inBuffer);
    return bmp;
  }

  private native long createModelId(byte[] paramsBuf, boolean cloud);
  private native long createBackend();
  private native void styleTransfer(ByteBuffer image, int width, int height, long modelId, long backendId);
  private native void segmentation(ByteBuffer image, int width, int height, long modelId, long backendId);

}
