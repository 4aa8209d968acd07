/*
 * Robolectric tests of the adjust screen opened from an editor holding a uniform photo. Each
 * slider is released through its listener and the shown bitmap's pixels are compared with exact
 * colours. The effect row is checked, and back and OK are shown to leave or replace the Session
 * photo.
 */
package com.sellalin.winterjacket;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.sellalin.winterjacket.utility.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustActivityTest {

    /**
     * A mid-range colour, so brightness, contrast and saturation changes all stay inside 0 to 255
     * and give exact results.
     */
    private static final int MID = Color.rgb(100, 120, 140);

    private final Bitmap photo = Screens.photo(MID, MID);
    private final EditorActivity editor = Screens.editor(photo);

    private static Bitmap shown(Activity adjust) {
        return ((BitmapDrawable) ((ImageView) adjust.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap();
    }

    // Opens the bar with the icon, moves it and lets it go
    private static int release(Activity adjust, int iconId, int progress, int x, int y) {
        adjust.findViewById(iconId).performClick();
        SeekBar bar = adjust.findViewById(R.id.seekBarOpacity);
        bar.setProgress(progress);
        // setProgress only moves the bar; calling onStopTrackingTouch plays the finger's release,
        // the moment the test expects the change to show.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return shown(adjust).getPixel(x, y);
    }

    @Test
    public void eachBarChangesThePixelsAsItsNameSaysWhenReleased() {
        AdjustActivity adjust = Screens.open(editor, R.id.btnAdjust, AdjustActivity.class);
        assertTrue(adjust.findViewById(R.id.imgPhoto).getHeight() > adjust.getWindow().getDecorView().getHeight() / 2);
        // Brightness 50 adds 50 to each channel: (100, 120, 140) becomes (150, 170, 190).
        assertEquals(Color.rgb(150, 170, 190), release(adjust, R.id.icon_brightness, 50, 20, 10));
        // The expected colour doubles each channel's distance from 128 on the original photo, 100
        // to 72 and 140 to 152, so the earlier brightness step is not carried over.
        assertEquals(Color.rgb(72, 112, 152), release(adjust, R.id.icon_contrast, 20, 20, 10));
        // This saturation value doubles each channel's distance from 116: 100 to 84, 140 to 164.
        assertEquals(Color.rgb(84, 124, 164), release(adjust, R.id.icon_saturation, 20, 20, 10));
        assertEquals(MID, release(adjust, R.id.icon_saturation, 0, 20, 10));

        // The strongest sharpen nearly blackens red and blue at the corner, while an inner pixel
        // keeps red 100 within 1.
        int corner = release(adjust, R.id.icon_sharpness, 255, 0, 0);
        assertTrue(Color.red(corner) < 10 && Color.blue(corner) < 15);
        assertEquals(100, Color.red(shown(adjust).getPixel(20, 10)), 1);
    }

    @Test
    public void theEffectRowHoldsSeventeenThumbnailsAndATapShowsThatFilter() {
        AdjustActivity adjust = Screens.open(editor, R.id.btnAdjust, AdjustActivity.class);
        adjust.findViewById(R.id.imgEffect).performClick();
        Screens.idle();
        RecyclerView row = adjust.findViewById(R.id.recyclerEffect);
        assertEquals(17, row.getAdapter().getItemCount());
        Bitmap plain = ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(MID, plain.getPixel(5, 5));

        row.getChildAt(1).performClick(); // StarLit: brightness 20, then contrast 1.3
        // (100, 120, 140) plus 20 is (120, 140, 160); stretching by 1.3 around 128 gives 117.6,
        // 143.6 and 169.6, rounded to (118, 144, 170).
        assertEquals(Color.rgb(118, 144, 170), shown(adjust).getPixel(20, 10));
    }

    @Test
    public void okHandsTheAdjustedPhotoToTheEditorAndBackLeavesItAlone() {
        AdjustActivity adjust = Screens.open(editor, R.id.btnAdjust, AdjustActivity.class);
        release(adjust, R.id.icon_brightness, 50, 0, 0);
        adjust.findViewById(R.id.ic_img_back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(adjust).getResultCode());
        assertSame(photo, Session.getInstance().getBitmap());

        adjust = Screens.open(editor, R.id.btnAdjust, AdjustActivity.class);
        release(adjust, R.id.icon_brightness, 50, 0, 0);
        adjust.findViewById(R.id.img_ok).performClick();
        Bitmap adjusted = Session.getInstance().getBitmap();
        assertEquals(Color.rgb(150, 170, 190), adjusted.getPixel(3, 3));
        Screens.returnResult(editor, adjust);
        assertSame(adjusted, ((BitmapDrawable) editor.imgPhoto.getDrawable()).getBitmap());
    }
}
