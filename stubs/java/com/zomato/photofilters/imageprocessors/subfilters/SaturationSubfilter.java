// Stand-in for the photo filter library (com.zomato.photofilters): moves each channel away from the pixel's
// grey by the level (1 leaves the picture as it is, 0 makes it grey).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter extends SubFilter {

    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    protected void processPixel(float[] rgb, int x, int y, int width, int height) {
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int i = 0; i < 3; i++) {
            rgb[i] = grey + (rgb[i] - grey) * level;
        }
    }
}
