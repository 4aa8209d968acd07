/*
 * Robolectric tests of the eraser view. Strokes are sent as down, move and up events, and results
 * are read from the bitmap EraseView.save returns. The tests cover magic erase with its threshold
 * and restore, manual erase with undo, redo and repair, the remembered brush offset, the zoom tab,
 * and fitting a portrait photo.
 */
package com.sellalin.winterjacket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.sellalin.winterjacket.utility.EraseView;
import com.sellalin.winterjacket.utility.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivityTest {

    /**
     * The two reds differ by 20 in the red channel, which the threshold tests straddle with 10 and
     * 30.
     */
    private static final int DARK_RED = Color.rgb(180, 0, 0);
    private static final int RED = Color.rgb(200, 0, 0);

    private EditorActivity editor;

    // The 40 x 20 photo is shown 320 x 160, centred in the view
    private EraserActivity openEraser(int left, int right) {
        editor = Screens.editor(Screens.photo(left, right));
        return Screens.open(editor, R.id.btnEraser, EraserActivity.class);
    }

    private void stroke(EraserActivity eraser, float fromX, float toX, float y) {
        EraseView view = eraser.mEraseView;
        // Turns y into a row of the shown photo, which is 160 high and centred vertically.
        float top = (view.getHeight() - 160) / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, top + y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, top + y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, top + y, 0));
    }

    private int alpha(EraserActivity eraser, int x, int y) {
        return Color.alpha(eraser.mEraseView.save().getPixel(x, y));
    }

    private void selectTab(EraserActivity eraser, int position) {
        ((TabLayout) eraser.findViewById(R.id.simpleTabLayout)).getTabAt(position).select();
    }

    @Test
    public void magicEraseClearsTheTouchedColourWithinTheThresholdAndRestorePutsItBack() {
        EraserActivity eraser = openEraser(RED, DARK_RED);
        SeekBar threshold = eraser.findViewById(R.id.sb_AutoErasePortion);
        selectTab(eraser, 0);
        stroke(eraser, 80, 80, 80);
        // A tap on the red half clears it and also the far corner (0, 0), which shares the colour,
        // while the dark red half stays.
        assertEquals(0, alpha(eraser, 80, 80));
        assertEquals(0, alpha(eraser, 0, 0));
        assertEquals(255, alpha(eraser, 240, 80));

        threshold.setProgress(30);
        // Raising the threshold to 30 erases the dark red, 20 away; lowering it to 10 shows it
        // again.
        assertEquals(0, alpha(eraser, 240, 80));
        threshold.setProgress(10);
        assertEquals(255, alpha(eraser, 240, 80));

        eraser.mEraseView.switchMode(EraseView.MAGIC_MODE_RESTORE);
        stroke(eraser, 80, 80, 80);
        assertEquals(RED, eraser.mEraseView.save().getPixel(80, 80));
    }

    @Test
    public void aStrokeErasesAlongItsPathUndoRedoAndRepairAndOkHandsThePhotoToTheEditor() {
        EraserActivity eraser = openEraser(RED, Color.BLUE);
        stroke(eraser, 20, 300, 80);
        assertEquals(0, alpha(eraser, 160, 80));
        // The brush clears row 80 along the stroke but not row 10, 70 above.
        assertEquals(255, alpha(eraser, 160, 10));
        assertTrue(eraser.findViewById(R.id.txtundo).isEnabled());

        eraser.findViewById(R.id.txtundo).performClick();
        assertEquals(255, alpha(eraser, 160, 80));
        assertFalse(eraser.findViewById(R.id.txtundo).isEnabled());
        assertTrue(eraser.findViewById(R.id.txtredo).isEnabled());
        eraser.findViewById(R.id.txtredo).performClick();
        assertEquals(0, alpha(eraser, 160, 80));
        assertFalse(eraser.findViewById(R.id.txtredo).isEnabled());

        // Tab 2 repairs: stroking from 200 to 300 brings back the blue there but not the red
        // erased at 100.
        selectTab(eraser, 2);
        stroke(eraser, 200, 300, 80);
        assertEquals(Color.BLUE, eraser.mEraseView.save().getPixel(250, 80));
        assertEquals(0, alpha(eraser, 100, 80));

        eraser.findViewById(R.id.img_ok).performClick();
        Bitmap erased = Session.getInstance().getBitmap();
        assertEquals(0, Color.alpha(erased.getPixel(100, 80)));
        Screens.returnResult(editor, eraser);
        // OK passes the erased bitmap through Session, and the editor shows that very object.
        assertSame(erased, ((BitmapDrawable) editor.imgPhoto.getDrawable()).getBitmap());
    }

    @Test
    public void theOffsetIsRememberedAndMovesTheBrushAboveTheFinger() {
        SeekBar offset = openEraser(RED, Color.BLUE).findViewById(R.id.sb_Offset);
        offset.setProgress(40);

        // A second eraser screen opens with the offset 40 set on the first.
        EraserActivity eraser = openEraser(RED, Color.BLUE);
        assertEquals(40, ((SeekBar) eraser.findViewById(R.id.sb_Offset)).getProgress());
        stroke(eraser, 20, 300, 120);
        assertEquals(0, alpha(eraser, 160, 80));
        // With offset 40 a finger at row 120 erases row 80, 40 above, and row 130 near the finger
        // stays.
        assertEquals(255, alpha(eraser, 160, 130));
    }

    @Test
    public void theZoomTabMovesThePhotoWithoutEditingIt() {
        EraserActivity eraser = openEraser(RED, Color.BLUE);
        selectTab(eraser, 3);
        stroke(eraser, 100, 200, 80);
        assertEquals(255, alpha(eraser, 100, 80));

        selectTab(eraser, 1);
        // The drag of 100 on the zoom tab moved the photo 100 to the right, so an erase tap at
        // view x 200 clears photo x 100.
        stroke(eraser, 200, 200, 80);
        assertEquals(0, alpha(eraser, 100, 80));
        assertEquals(255, alpha(eraser, 200, 80));
    }

    @Test
    public void aPortraitPhotoIsDrawnWholeAfterTheTabsAreAdded() {
        int[] pixels = new int[20 * 40];
        Arrays.fill(pixels, 0, 400, RED);
        Arrays.fill(pixels, 400, 800, Color.BLUE);
        // A 20 x 40 photo with its top half red and bottom half blue.
        editor = Screens.editor(Bitmap.createBitmap(pixels, 20, 40, Bitmap.Config.ARGB_8888));
        EraseView view = Screens.open(editor, R.id.btnEraser, EraserActivity.class).mEraseView;
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int red = 0, blue = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            int pixel = drawn.getPixel(view.getWidth() / 2, y);
            red += pixel == RED ? 1 : 0;
            blue += pixel == Color.BLUE ? 1 : 0;
        }
        assertTrue(red > 100);
        // Equal counts of red and blue rows down the middle, over 100 each, show the photo drawn
        // whole rather than cropped.
        assertEquals(red, blue);
    }
}
