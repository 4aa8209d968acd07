/*
 * Shared constants: the asset folder prefix for frame images, a folder name, a mutable HEIGHT that
 * nothing here sets beyond its default of 0, and the list of adjustment kinds.
 */
package com.sellalin.winterjacket.utility;

public class Constant {

    public static final String app_template_image_url = "file:///android_asset/frames/";
    public static final String FOLDER_NAME = "WinterJacket";
    public static int HEIGHT;

    public enum BeautyType {
        CONTRAST, SEPIA, POSTERIZE, GAMMA, BRIGHTNESS, SATURATION, HIGHLIGHT_SHADOW, MONOCHROME,
        HUE, RGB, EXPOSURE, WHITE_BALANCE, TOON, HAZE, WEAK_PIXEL_INCLUSION, COLOR_BALANCE,
        LEVELS_FILTER_MIN, BILATERAL_BLUR, VIGNETTE
    }
}
