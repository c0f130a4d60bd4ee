// Stand-in for the app's private processing SDK engine (com.c.*, not published anywhere): it reports the
// version that goes into the User-Agent header and, in place of the native renderer, applies a model by what
// its text names (the stand-in server's offline models):
// - "duotone <name> <dark rrggbb> <light rrggbb>": each pixel's luminance is mapped onto the line from the dark
//   colour to the light one, as the server's renderer does;
// - "segmentation <name>": a foreground mask, opaque where a pixel's luminance differs by more than 0.15 from
//   the mean luminance of the picture's border (the background), transparent elsewhere.
package com.c.d.a;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

public class g_2 {
    private final String version;

    public g_2(String version) {
        this.version = version;
    }

    public String a() {
        return version;
    }

    public Bitmap applyModel(Bitmap bitmap, byte[] model) {
        String[] words = new String(model, Charset.forName("UTF-8")).trim().split("\\s+");
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (words.length == 4 && words[0].equals("duotone")) {
            int dark = Integer.parseInt(words[2], 16), light = Integer.parseInt(words[3], 16);
            for (int i = 0; i < pixels.length; i++) {
                double l = luminance(pixels[i]);
                int colour = 0xff000000;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int d = dark >> shift & 255, b = light >> shift & 255;
                    colour |= (int) Math.round(d + (b - d) * l) << shift;
                }
                pixels[i] = colour;
            }
        } else if (words.length == 2 && words[0].equals("segmentation")) {
            double background = borderLuminance(pixels, width, height);
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = Math.abs(luminance(pixels[i]) - background) > 0.15 ? 0xff000000 : 0;
            }
        } else {
            throw new IllegalArgumentException("not a model this engine knows");
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The mean luminance of the outermost rows and columns. */
    public static double borderLuminance(int[] pixels, int width, int height) {
        double sum = 0;
        int count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (y == 0 || x == 0 || y == height - 1 || x == width - 1) {
                    sum += luminance(pixels[y * width + x]);
                    count++;
                }
            }
        }
        return sum / count;
    }

    public static double luminance(int rgb) {
        return (0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255)) / 255;
    }
}
