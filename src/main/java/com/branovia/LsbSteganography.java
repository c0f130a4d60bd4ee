package com.branovia;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class LsbSteganography {


  public static long readLength(byte[] data) {
    ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES);
    buffer.put(data);
    ((Buffer) buffer).flip(); // <-- need flip
    return buffer.getLong();
  }

  // The first 12 hidden bytes are a header; bytes 2..9 of it hold the payload length.
  public static byte[] extractPayload(Bitmap bitmap) {
    byte[] payloadLengthData = Arrays.copyOfRange(readBits(bitmap, 0, 12), 2, 10);
    long payloadLength = readLength(payloadLengthData);
    return readBits(bitmap, 12, (int) payloadLength);
  }

  // Reads bytes from the lowest bit of each pixel's red, green and blue channels,
  // skipping the first `skip` bytes.
  private static byte[] readBits(Bitmap bitmap, int skip, int length) {
    byte[] data = new byte[length];
    int byteCounter = 0, byteBitCounter = 0;
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    done:
    {
      int[] rgbBits = new int[3]; // lowest bit of each colour channel
      for (int y = 0; y < height; y++)
        for (int x = 0; x < width; x++) {
          int pixel = bitmap.getPixel(x, y);
          rgbBits[0] = Color.red(pixel) % 2;
          rgbBits[1] = Color.green(pixel) % 2;
          rgbBits[2] = Color.blue(pixel) % 2;
          for (int i = 0; i < 3; i++) {

            if (byteCounter >= skip) {
              data[byteCounter - skip] = rgbBits[i] == 1 ? (byte) (data[byteCounter - skip] | (1 << byteBitCounter)) // 0011 0000 --> 0011 1000
                  : (byte) (data[byteCounter - skip] & ~(1 << byteBitCounter));
            }

            byteBitCounter++;

            if (byteBitCounter == 8) { // fulfill from right
              byteCounter++;
              byteBitCounter = 0;
            }
            if (byteCounter - skip >= data.length) break done;
          }
        }
    }
    return data;
  }
}
