// Stand-in for the photo filter library (com.zomato.photofilters): lays a colour over the picture, adding
// depth times each of its channels (0-1).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubfilter extends SubFilter {

    private final float[] overlay;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        overlay = new float[]{depth * red, depth * green, depth * blue};
    }

    @Override
    protected void processPixel(float[] rgb, int x, int y, int width, int height) {
        for (int i = 0; i < 3; i++) {
            rgb[i] += overlay[i];
        }
    }
}
