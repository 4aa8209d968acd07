/*
 * Robolectric tests of the camera screen. They cover stepping through three frames with toasts at
 * the ends, the flash and facing toggles, capture handing the photo and frame to the editor,
 * BitmapManager's resizing, and the no-connection dialog sending the user to the menu.
 */
package com.sellalin.winterjacket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;

import com.sellalin.winterjacket.utility.BitmapManager;
import com.sellalin.winterjacket.utility.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @Before
    public void firstFrame() {
        // framePos is static and outlives each activity, so it is reset here, or a test would
        // start on the frame a previous test left.
        CameraActivity.framePos = 0;
    }

    private CameraActivity camera() {
        return Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    @Test
    public void previousAndNextMoveThroughTheFramesWithAToastAtEachEnd() throws Exception {
        CameraActivity camera = camera();
        // The first frame's picture is 301 pixels wide; Screens.loaded waits for Picasso to
        // deliver it.
        assertEquals(301, Screens.loaded(camera.img_frame).getWidth());
        camera.lnvPrevious.performClick();
        // At the first frame Previous moves nowhere and only shows this toast.
        assertEquals("No More Suit available please go next!", ShadowToast.getTextOfLatestToast());

        camera.lnvNext.performClick();
        camera.lnvNext.performClick();
        assertEquals("jacket3.png", camera.frameName);
        assertEquals(303, Screens.loaded(camera.img_frame).getWidth());
        camera.lnvNext.performClick();
        assertEquals("No More Suit available please go back!", ShadowToast.getTextOfLatestToast());
        // Next at the last frame leaves the position at 2, the last index of the three frames.
        assertEquals(2, CameraActivity.framePos);
    }

    @Test
    public void flashAndFacingSwitchBackAndForth() {
        CameraActivity camera = camera();
        camera.btn_flash.performClick();
        // Each flash tap swaps the button's ColorDrawable between two colours, and each rotate tap
        // flips isBackCamera, which starts true.
        assertEquals(0xFFFFEB3B, ((ColorDrawable) camera.btn_flash.getDrawable()).getColor());
        camera.btn_flash.performClick();
        assertEquals(0xFF9E9E9E, ((ColorDrawable) camera.btn_flash.getDrawable()).getColor());
        camera.btn_rotate.performClick();
        assertFalse(camera.isBackCamera);
        camera.btn_rotate.performClick();
        assertTrue(camera.isBackCamera);
    }

    @Test
    public void captureOpensTheEditorWithThePhotoAndTheFrame() {
        Session.getInstance().setBitmap(null);
        CameraActivity camera = camera();
        camera.lnvNext.performClick();
        camera.btn_Capture.performClick();

        Bitmap photo = Session.getInstance().getBitmap();
        // The captured bitmap is as wide as the camera view.
        assertEquals(camera.cameraKit.getWidth(), photo.getWidth());
        Intent editor = shadowOf(camera).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // One Next from frame 0 puts the editor on position 1 and the second frame file.
        assertEquals(1, editor.getIntExtra("position", -1));
        assertEquals("jacket2.png", editor.getStringExtra("frame_name"));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void resizeKeepsTheAspectWithinTheBound() {
        Bitmap big = BitmapManager.resizeBitmap(Bitmap.createBitmap(4096, 2048, Bitmap.Config.ARGB_8888));
        // 4096 x 2048 is scaled to 1024 x 512, keeping the 2:1 shape, while a 300 x 200 bitmap
        // keeps its width.
        assertEquals(1024, big.getWidth());
        assertEquals(512, big.getHeight());
        Bitmap small = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        assertEquals(300, BitmapManager.resizeBitmap(small).getWidth());
    }

    @Test
    public void withoutAConnectionTheDialogLeadsBackToTheMenu() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen loads no frames and shows the dialog at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CameraActivity camera = camera();
        assertTrue(camera.data.isEmpty());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's queued work run before the started activity is read.
        Screens.idle();
        Intent menu = shadowOf(camera).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(camera.isFinishing());
    }
}
