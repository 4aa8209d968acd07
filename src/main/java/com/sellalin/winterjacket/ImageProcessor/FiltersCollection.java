/*
 * Static factories that each build a new Filter, so every caller gets its own instance and no
 * filter object is shared between thumbnails. The named filters combine two or three subfilters,
 * while each numbered family keeps one subfilter kind and varies only its arguments.
 */
package com.sellalin.winterjacket.ImageProcessor;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

// The ready-made filters of the effect row, each a mix of subfilters
public class FiltersCollection {

    /**
     * Adds the subfilters in argument order; with no arguments it returns a Filter holding none.
     */
    private static Filter filterOf(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }

    public static Filter getStarLitFilter() {
        return filterOf(new BrightnessSubfilter(20), new ContrastSubfilter(1.3f));
    }

    public static Filter getBlueMessFilter() {
        return filterOf(new ColorOverlaySubfilter(40, 0.1f, 0.3f, 0.9f), new ContrastSubfilter(1.1f));
    }

    public static Filter getAweStruckVibeFilter() {
        return filterOf(new SaturationSubfilter(1.8f), new BrightnessSubfilter(10));
    }

    public static Filter getLimeStutterFilter() {
        return filterOf(new ColorOverlaySubfilter(30, 0.5f, 0.9f, 0.1f), new SaturationSubfilter(1.2f));
    }

    public static Filter getNightWhisperFilter() {
        return filterOf(new BrightnessSubfilter(-30), new SaturationSubfilter(0.5f),
                new ColorOverlaySubfilter(20, 0.1f, 0.1f, 0.5f));
    }

    /**
     * The five saturation filters rise in level from 0.2 through 0.6, 1.4 and 2.0 to 3.0, one step
     * per suffix number.
     */
    public static Filter getSaturationSubFilter1() {
        return filterOf(new SaturationSubfilter(0.2f));
    }

    public static Filter getSaturationSubFilter2() {
        return filterOf(new SaturationSubfilter(0.6f));
    }

    public static Filter getSaturationSubFilter3() {
        return filterOf(new SaturationSubfilter(1.4f));
    }

    public static Filter getSaturationSubFilter4() {
        return filterOf(new SaturationSubfilter(2.0f));
    }

    public static Filter getSaturationSubFilter5() {
        return filterOf(new SaturationSubfilter(3.0f));
    }

    /**
     * The three overlay filters share the first argument 50, and each puts 0.8 in a different one
     * of the last three arguments and 0.2 in the other two.
     */
    public static Filter getColorOverlaySubfilter1() {
        return filterOf(new ColorOverlaySubfilter(50, 0.8f, 0.2f, 0.2f));
    }

    public static Filter getColorOverlaySubfilter2() {
        return filterOf(new ColorOverlaySubfilter(50, 0.2f, 0.8f, 0.2f));
    }

    public static Filter getColorOverlaySubfilter3() {
        return filterOf(new ColorOverlaySubfilter(50, 0.2f, 0.2f, 0.8f));
    }
}
