/*
 * Robolectric tests that the frame list shows three frames, told apart by picture widths 301 to
 * 303. Tapping one returns OK with its file name and position, and back cancels and finishes.
 */
package com.sellalin.winterjacket;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameListActivityTest {

    @Test
    public void showsEveryFrameAndATapReturnsItsNameAndPosition() throws Exception {
        FrameListActivity list = Robolectric.buildActivity(FrameListActivity.class).setup().get();
        // Runs queued main-looper work so the grid's three children exist before they are counted.
        Screens.idle();
        assertEquals(3, list.grd_frame.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(301 + i, Screens.loaded((ImageView) list.grd_frame.getChildAt(i)).getWidth());
        }

        // Position and file name agree: item 2 is jacket3.png, matching the camera screen's frame
        // order.
        shadowOf(list.grd_frame).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("jacket3.png", shadowOf(list).getResultIntent().getStringExtra("frame_name"));
        assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void backCancels() {
        FrameListActivity list = Robolectric.buildActivity(FrameListActivity.class).setup().get();
        list.ic_img_back.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
        assertEquals(true, list.isFinishing());
    }
}
