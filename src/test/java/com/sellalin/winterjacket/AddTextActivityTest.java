/*
 * Robolectric tests that open the text screen from an editor holding a red and blue photo. They
 * check that typing, font taps, the colour dialog and the gradient button restyle the preview,
 * that OK hands a sticker to the editor, and that OK with no text is refused. Native graphics mode
 * makes the bitmaps and shaders real.
 */
package com.sellalin.winterjacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sellalin.winterjacket.utility.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddTextActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh editor and text screen
     * built from these fields.
     */
    private final EditorActivity editor = Screens.editor(Screens.photo(Color.RED, Color.BLUE));
    private final AddTextActivity text = Screens.open(editor, R.id.btnText, AddTextActivity.class);

    @Test
    public void theTextTakesTheTypedWordsTheTappedFontTheChosenColourAndAGradient() {
        ((EditText) text.findViewById(R.id.edtText)).setText("Winter");
        // The typed words show up in the preview text view with no further call.
        assertEquals("Winter", text.txtName.getText().toString());

        RecyclerView fonts = text.findViewById(R.id.recyclerTextStyle);
        assertEquals(15, fonts.getAdapter().getItemCount());
        fonts.getChildAt(2).performClick();
        assertSame(text.mTextStyle.get(2), text.typeface);
        // The tapped font is both stored and applied to the preview as the same Typeface object.
        assertSame(text.mTextStyle.get(2), text.txtName.getTypeface());

        text.findViewById(R.id.imgPickColor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(4).performClick(); // 4 of 12 around the circle: green
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued work before the colour is read back.
        Screens.idle();
        assertEquals(Color.GREEN, text.txtName.getCurrentTextColor());

        text.findViewById(R.id.imgColorEffect).performClick();
        assertNotNull(text.txtName.getPaint().getShader());
    }

    @Test
    public void aFontKeepsTheChosenStyleAndAColourReplacesTheGradient() {
        ((EditText) text.findViewById(R.id.edtText)).setText("Winter");
        Screens.idle();
        text.findViewById(R.id.imgBold).performClick();
        ((RecyclerView) text.findViewById(R.id.recyclerTextStyle)).getChildAt(4).performClick(); // a regular face
        // Bold was chosen before the font tap, yet the new face keeps it.
        assertEquals(Typeface.BOLD, text.txtName.getTypeface().getStyle());

        text.findViewById(R.id.imgColorEffect).performClick();
        text.findViewById(R.id.imgPickColor).performClick();
        // Pressing OK without touching the wheel still sets a colour, and that removes the
        // gradient shader.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertNull(text.txtName.getPaint().getShader());
    }

    @Test
    public void okMakesTheStickerThatTheEditorShows() {
        ((EditText) text.findViewById(R.id.edtText)).setText("Winter");
        text.findViewById(R.id.img_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertEquals("Winter", shadowOf(text).getResultIntent().getStringExtra("text"));
        Bitmap sticker = Session.getInstance().getBmpTextSticker();
        // The sticker bitmap is read from Session, while the result intent carries the words under
        // "text".
        assertTrue(sticker.getWidth() > 0);

        Screens.returnResult(editor, text);
        // The editor shows the very bitmap left in Session, not a copy.
        assertSame(sticker, ((BitmapDrawable) editor.imgSticker.getDrawable()).getBitmap());
    }

    @Test
    public void okWithoutTextTurnsTheHintRedAndStays() {
        text.findViewById(R.id.img_ok).performClick();
        EditText field = text.findViewById(R.id.edtText);
        assertEquals("Please input text", field.getHint().toString());
        assertEquals(Color.RED, field.getCurrentHintTextColor());
        // The screen does not finish, so the user can type and press OK again.
        assertFalse(text.isFinishing());
    }
}
