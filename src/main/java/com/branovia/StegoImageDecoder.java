/*
 * Decodes text hidden in a bitmap resource: decodeText loads the image, readPayload pulls the
 * hidden bytes out through LsbSteganography and frees the bitmap, and PayloadHolder turns the
 * bytes into a string.
 */
package com.branovia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class StegoImageDecoder {

  private final int basePosition = 0;
  private final int increment = 1;

  private String text = null;
  private int counter = 0;
  private Bitmap bitmap = null;

  public static String decodeText(Resources resources, int resId) {
    try {
      StegoImageDecoder decoder = new StegoImageDecoder();
      decoder.setBitmap(BitmapFactory.decodeResource(resources, resId));
      return decoder.readPayload().toText();
    } catch (Exception e) {
      throw new RuntimeException("Oops. Fail to load image.");
    }
  }

  private void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public PayloadHolder readPayload() throws Exception {
    PayloadHolder payloadHolder = new PayloadHolder(LsbSteganography.extractPayload(bitmap));
    // The bitmap is recycled after extraction, so a second readPayload call needs a new setBitmap
    // first.
    bitmap.recycle();
    return payloadHolder;
  }
}
