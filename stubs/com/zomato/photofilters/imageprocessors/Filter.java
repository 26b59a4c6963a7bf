package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * Stand-in for the photofilters library's filter (stubs/): a named colour matrix applied to each
 * pixel of a mutable bitmap. Rows give red, green and blue; each row is the weights of red, green
 * and blue and an offset. Made without a matrix it leaves the image as it is.
 */
public class Filter {

    private final String name;
    private final float[] matrix;

    public Filter() {
        this(null, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
    }

    public Filter(String name, float... matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    public Bitmap processFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int alpha = pixel >>> 24;
            int[] rgb = {(pixel >> 16) & 0xFF, (pixel >> 8) & 0xFF, pixel & 0xFF};
            int result = alpha << 24;
            for (int row = 0; row < 3; row++) {
                float value = matrix[row * 4] * rgb[0] + matrix[row * 4 + 1] * rgb[1] + matrix[row * 4 + 2] * rgb[2] + matrix[row * 4 + 3];
                result |= Math.max(0, Math.min(255, Math.round(value))) << (16 - 8 * row);
            }
            pixels[i] = result;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
