/*
 * Robolectric tests of the effect screen opened from an editor with a red and blue photo. Group
 * buttons switch which effect row is visible, and effects with a strength show a SeekBar tied to
 * their GPUImage filter. The picture fills its area, and saving writes a file and opens the share
 * screen that sends it. An empty path brings up an alert.
 */
package com.sellalin.winterjacket;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectActivityTest {

    private final EditorActivity editor = Screens.editor(Screens.photo(Color.RED, Color.BLUE));
    private final EffectActivity effect = Screens.open(editor, R.id.btnEffect, EffectActivity.class);

    private int visibility(int id) {
        return effect.findViewById(id).getVisibility();
    }

    @Test
    public void aGroupButtonShowsItsRowAndHidesTheOthers() {
        assertEquals(View.VISIBLE, visibility(R.id.hs1));
        effect.findViewById(R.id.btnLomo).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.hs2));
        // Only one row is visible at a time: showing a group hides the one before.
        assertEquals(View.GONE, visibility(R.id.hs1));
        effect.findViewById(R.id.btnArt).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.hs4));
        assertEquals(View.GONE, visibility(R.id.hs2));
    }

    @Test
    public void anEffectWithAStrengthShowsTheBarThatMovesItsSetting() {
        GPUImageView image = effect.findViewById(R.id.imgMain);
        SeekBar bar = effect.findViewById(R.id.seekChange);
        effect.findViewById(R.id.eb11).performClick();
        GPUImageContrastFilter contrast = (GPUImageContrastFilter) image.getFilter();
        // This effect starts its contrast at 2.0 and shows the strength bar.
        assertEquals(2.0f, contrast.contrast, 0);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(25);
        // The bar writes straight into the live filter: progress 25 gives contrast 0.5.
        assertEquals(0.5f, contrast.contrast, 0);
        effect.findViewById(R.id.eb11).performClick();
        // Tapping the active effect again keeps the same filter object instead of building a new
        // one.
        assertSame(contrast, image.getFilter());

        effect.findViewById(R.id.eb24).performClick();
        bar.setProgress(50);
        // The bar now drives the white-balance filter: progress 50 gives temperature 5000.
        assertEquals(5000f, ((GPUImageWhiteBalanceFilter) image.getFilter()).temperature, 0);

        effect.findViewById(R.id.eb12).performClick();
        // An effect with no strength hides the bar.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void theEditedPictureIsShownWholeInItsArea() {
        View area = effect.findViewById(R.id.mainLayout);
        View image = effect.findViewById(R.id.imgMain);
        assertTrue(area.getHeight() > effect.getWindow().getDecorView().getHeight() / 2);
        assertTrue(image.getTop() >= 0 && image.getBottom() <= area.getHeight());
        // The image fills the full height of its area and lies inside it, and that area is taller
        // than half the window.
        assertEquals(area.getHeight(), image.getHeight());
    }

    @Test
    public void saveWritesThePictureAndTheShareScreenSendsIt() {
        // The picture handed to this screen is as wide as the editor's layout.
        assertEquals(editor.lnvEditor.getWidth(), effect.MAIN_BITMAP.getWidth());
        effect.findViewById(R.id.btnSave).performClick();
        Intent saved = shadowOf(effect).getNextStartedActivity();
        assertEquals(ShareScreenActivity.class.getName(), saved.getComponent().getClassName());
        Uri picture = Uri.parse(saved.getStringExtra("img_path"));
        assertTrue(new File(picture.getPath()).isFile());
        // The file lands in a folder named WinterJacket, and its path travels as the img_path
        // string.
        assertEquals("WinterJacket", new File(picture.getPath()).getParentFile().getName());

        ShareScreenActivity share = Robolectric.buildActivity(ShareScreenActivity.class, saved).setup().get();
        assertNotNull(share.imgShare.getDrawable());
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share wraps an ACTION_SEND with the same picture URI in a chooser.
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void anEmptyPathShowsTheAlertAndTheScreenStaysUp() {
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class).putExtra("img_path", "");
        EffectActivity effect = Robolectric.buildActivity(EffectActivity.class, empty).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(effect.getString(R.string._img_title), shadowOf(alert).getTitle());
        assertFalse(effect.isFinishing());
        effect.findViewById(R.id.ic_img_back).performClick();
        // The back button still finishes the screen after the alert.
        assertTrue(effect.isFinishing());
    }
}
