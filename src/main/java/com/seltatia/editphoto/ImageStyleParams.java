package com.seltatia.editphoto;

/**
 * The sizes of the prepared photo, normal and high resolution, that the styles screen opens with.
 */
public class ImageStyleParams {
    public final int width;
    public final int height;
    public final int hdWidth;
    public final int hdHeight;
    public final String styleId;

    public ImageStyleParams(int width, int height, int hdWidth, int hdHeight, String styleId) {
        this.width = width;
        this.height = height;
        this.hdWidth = hdWidth;
        this.hdHeight = hdHeight;
        this.styleId = styleId;
    }
}
