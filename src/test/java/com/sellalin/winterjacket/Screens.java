package com.sellalin.winterjacket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sellalin.winterjacket.utility.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// Joins the screens in tests the way the app does
final class Screens {

    // A photo whose left half is one colour and right half another
    static Bitmap photo(int left, int right) {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                photo.setPixel(x, y, x < 20 ? left : right);
            }
        }
        return photo;
    }

    static EditorActivity editor(Bitmap photo) {
        Session.getInstance().setBitmap(photo);
        // Session is a shared singleton, so a sticker left by an earlier test is cleared.
        Session.getInstance().setBmpTextSticker(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("position", 0).putExtra("frame_name", "jacket1.png");
        return Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    // Taps the view, checks that the screen of the given type was started, and starts it
    static <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Lets the new screen's posted work run before it is handed back.
        idle();
        return activity;
    }

    // Hands the finished screen's result back to the screen that opened it for a result
    static void returnResult(Activity to, Activity from) {
        // The request is matched by the intent that started the finished screen.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Picasso loads on its own threads: run the main looper until the picture arrives
    static Bitmap loaded(ImageView view) throws InterruptedException {
        // Gives up after 100 rounds, about 2 s of real sleep; if nothing has loaded by then, the
        // line below fails.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
