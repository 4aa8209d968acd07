package com.sellalin.winterjacket.utility;

import android.graphics.Bitmap;

public class BitmapManager {

    private static final int MAX_SIZE = 1024;

    // Fits the photo into MAX_SIZE x MAX_SIZE, keeping its aspect
    public static Bitmap resizeBitmap(Bitmap bitmap) {
        // Only ever shrinks. A 4000 x 3000 photo scales by 0.256 to 1024 x 768, while an 800 x 600
        // photo keeps its size.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
