/*
 * Checks that the editor shows the Session photo itself, with the frame named in its intent. It
 * then swaps in the frame picked in the frame list once that screen's result is handed back.
 * Frames are told apart by their pictures' widths, 301 and 302.
 */
package com.sellalin.winterjacket;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    @Test
    public void showsThePhotoAndTakesTheFrameChosenInTheFrameList() throws Exception {
        Bitmap photo = Screens.photo(Color.RED, Color.BLUE);
        EditorActivity editor = Screens.editor(photo);
        assertSame(photo, ((BitmapDrawable) editor.imgPhoto.getDrawable()).getBitmap());
        assertEquals(301, Screens.loaded(editor.imgFrame).getWidth());

        FrameListActivity list = Screens.open(editor, R.id.btnFrames, FrameListActivity.class);
        shadowOf(list.grd_frame).performItemClick(1);
        Screens.returnResult(editor, list);
        assertEquals(302, Screens.loaded(editor.imgFrame).getWidth());
    }
}
