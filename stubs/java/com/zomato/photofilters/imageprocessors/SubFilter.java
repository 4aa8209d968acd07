// Stand-in for the photo filter library (com.zomato.photofilters): a subfilter changes each pixel of a
// mutable bitmap in place, in Java.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

public abstract class SubFilter {

    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = pixels[y * width + x];
                float[] rgb = {Color.red(color), Color.green(color), Color.blue(color)};
                processPixel(rgb, x, y, width, height);
                pixels[y * width + x] = Color.argb(Color.alpha(color), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
            }
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    // Changes the red, green and blue of the pixel at (x, y)
    protected abstract void processPixel(float[] rgb, int x, int y, int width, int height);

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
