/*
 * Maps a 0-100 bar value to one setting of a GPU image filter, chosen by the filter's class.
 * canAdjust and adjust test the same thirteen filter classes, so a true canAdjust means adjust
 * changes something, and adjust leaves any other filter untouched.
 */
package com.sellalin.winterjacket.utility;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

public class GPUImageFilterTools {

    // Moves the one setting of a filter that has a strength over its range, from a 0-100 bar
    public static class FilterAdjuster {

        /**
         * Kept by reference, so adjust changes the caller's filter object itself.
         */
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean canAdjust() {
            return filter instanceof GPUImageContrastFilter || filter instanceof GPUImageGammaFilter
                    || filter instanceof GPUImageBrightnessFilter || filter instanceof GPUImageSaturationFilter
                    || filter instanceof GPUImageHighlightShadowFilter || filter instanceof GPUImageMonochromeFilter
                    || filter instanceof GPUImageHueFilter || filter instanceof GPUImageRGBFilter
                    || filter instanceof GPUImageExposureFilter || filter instanceof GPUImageWhiteBalanceFilter
                    || filter instanceof GPUImageLevelsFilter || filter instanceof GPUImageVignetteFilter
                    || filter instanceof GPUImageSharpenFilter;
        }

        /**
         * The if-chain tests classes in order and stops at the first match. Some filters have
         * several settings but only one moves here: shadows but not highlights, red but not green
         * or blue, temperature but not tint. For levels, the bar sets the middle of setMin's three
         * arguments, with the outer two fixed at 0 and 1.
         */
        public void adjust(int percentage) {
            // At 50 the bar gives contrast 1.0, gamma 1.5, brightness 0.0 and hue 180.
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(range(percentage, 0.0f, 3.0f));
            } else if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1.0f, 1.0f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0.0f, 2.0f));
            } else if (filter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) filter).setShadows(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(range(percentage, 0.0f, 360.0f));
            } else if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(range(percentage, -10.0f, 10.0f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(percentage, 2000.0f, 8000.0f));
            } else if (filter instanceof GPUImageLevelsFilter) {
                ((GPUImageLevelsFilter) filter).setMin(0.0f, range(percentage, 0.0f, 1.0f), 1.0f);
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            }
        }

        /**
         * A linear map with no clamping, start + (end - start) * percentage / 100: for white
         * balance, 25 gives 6000 * 0.25 + 2000 = 3500. Values outside 0-100 extrapolate, so 150 on
         * contrast gives 3.0.
         */
        private float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
