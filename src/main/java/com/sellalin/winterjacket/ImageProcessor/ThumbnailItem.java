/*
 * Pairs a preview bitmap with the filter it shows; the filter starts as an empty Filter.
 */
package com.sellalin.winterjacket.ImageProcessor;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
}
