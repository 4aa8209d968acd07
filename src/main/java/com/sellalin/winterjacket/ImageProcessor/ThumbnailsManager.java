package com.sellalin.winterjacket.ImageProcessor;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {

    /**
     * The list is static and shared. Call clearThumbs before adding a new set, or the old thumbs
     * stay and are processed again.
     */
    private static List<ThumbnailItem> filterThumbs = new ArrayList<>();

    public static void clearThumbs() {
        filterThumbs = new ArrayList<>();
    }

    public static void addThumb(ThumbnailItem thumbnailItem) {
        filterThumbs.add(thumbnailItem);
    }

    // Each thumb gets a small copy of its own before its filter runs, since the thumbs share one bitmap
    public static List<ThumbnailItem> processThumbs(Context context) {
        // This is 80 dp in pixels, so at density 2 a thumb is 160 x 160. The scaled copy is
        // square, so a non-square image is stretched.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        for (ThumbnailItem thumb : filterThumbs) {
            Bitmap image = Bitmap.createScaledBitmap(thumb.image, size, size, false).copy(Bitmap.Config.ARGB_8888, true);
            // Each image is replaced by its filtered thumb, so a second call would scale and
            // filter the result again.
            thumb.image = thumb.filter.processFilter(image);
        }
        return filterThumbs;
    }
}
