// Stand-in for the photo filter library (com.zomato.photofilters): darkens the picture towards its edges,
// more with a higher alpha (0-255); the corners lose alpha/255 of their light.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter extends SubFilter {

    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void processPixel(float[] rgb, int x, int y, int width, int height) {
        float dx = (x + 0.5f) / width - 0.5f;
        float dy = (y + 0.5f) / height - 0.5f;
        float light = 1 - alpha / 255f * (dx * dx + dy * dy) / 0.5f;
        for (int i = 0; i < 3; i++) {
            rgb[i] *= light;
        }
    }
}
