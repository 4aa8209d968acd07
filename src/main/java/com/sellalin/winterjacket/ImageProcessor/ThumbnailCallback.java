/*
 * Receives the filter of the thumbnail the user tapped.
 */
package com.sellalin.winterjacket.ImageProcessor;

import com.zomato.photofilters.imageprocessors.Filter;

public interface ThumbnailCallback {
    void onThumbnailClick(Filter filter);
}
