package com.jallalor.imagelib.loader.model;

/**
 * Width and height in pixels, of a decoded image or of the view it is shown in.
 */
public class ImageSize {

    private final int width;
    private final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
