/*
 * Holds the final pixel width and height of a processed image together with its written file.
 */
package com.seltatia.imaging;

import java.io.File;

public class ProcessedImage {
    public final int width;
    public final int height;
    public final File file;

    public ProcessedImage(int width, int height, File file) {
        this.width = width;
        this.height = height;
        this.file = file;
    }
}
