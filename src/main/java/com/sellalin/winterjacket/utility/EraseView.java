/*
 * Strokes and magic steps write into an editable copy of the photo, while repair and magic restore
 * read from a read-only copy of how it started. Each ACTION_DOWN outside moving mode pushes a full
 * snapshot for undo and clears redo, and undo and redo swap whole bitmaps between the lists. Touch
 * points map to bitmap pixels through the same centring offset, pan and zoom that onDraw applies.
 * The Context must be an EraserActivity, which is called back to refresh its undo and redo
 * buttons.
 */
package com.sellalin.winterjacket.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.sellalin.winterjacket.EraserActivity;

import java.util.ArrayList;

// Shows the photo centred in the view and edits it by touch: erase, repair, magic erase and restore by colour,
// or move and zoom. Each stroke or magic step can be undone and redone.
public class EraseView extends View {

    /**
     * Mode 0, the default, which has no constant, erases: brush treats every mode except
     * UNERASE_MODE as erasing, and the magic modes never reach brush.
     */
    public static final int UNERASE_MODE = 1;
    public static final int MAGIC_MODE = 2;
    public static final int MAGIC_MODE_RESTORE = 3;
    public static final int MOVING_MODE = 4;

    private final Bitmap original;
    private Bitmap bitmap;
    /**
     * Offsets that centre a width x height picture in the view; for example, width 800 in a
     * 1080-wide view gives left 140.
     */
    private final int left;
    private final int top;
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private int circleSpace;
    private int eraseOffset;
    private int magicThreshold;
    // The picture before the current magic step, and the point that step was picked at
    private Bitmap magicBase;
    /**
     * -1 means no point is picked, which makes magic do nothing.
     */
    private int magicX = -1;
    private int magicY;
    private float zoom = 1;
    private float moveX;
    private float moveY;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private boolean touching;
    private float touchX;
    private float touchY;

    public EraseView(Context context, Bitmap bitmap, int width, int height, int viewWidth, int viewHeight) {
        super(context);
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        original = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        left = (viewWidth - width) / 2;
        top = (viewHeight - height) / 2;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.RED);
    }

    public void switchMode(int mode) {
        this.mode = mode;
        magicX = -1;
    }

    public int getMode() {
        return mode;
    }

    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
    }

    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;
    }

    public void setMagicThreshold(int magicThreshold) {
        this.magicThreshold = magicThreshold;
    }

    public void invalidateView() {
        invalidate();
    }

    public Bitmap save() {
        return bitmap;
    }

    /**
     * Each call runs again from magicBase with the current threshold, so calling again with a new
     * threshold replaces the last magic result rather than adding to it.
     */
    public void magicEraseBitmap() {
        magic(false);
    }

    public void magicRestoreBitmap() {
        magic(true);
    }

    // Clears (or restores from the original) the pixels joined to the picked point whose colour is
    // within the threshold of its colour, starting again from the picture before this magic step
    private void magic(boolean restore) {
        if (magicX < 0) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] reference = new int[width * height];
        int[] pixels = new int[width * height];
        (restore ? original : magicBase).getPixels(reference, 0, width, 0, 0, width, height);
        magicBase.getPixels(pixels, 0, width, 0, 0, width, height);
        int seed = reference[magicY * width + magicX];
        boolean[] reached = new boolean[width * height];
        // Each pixel is marked reached before it is pushed, so it is pushed at most once and width
        // * height slots are enough.
        int[] stack = new int[width * height];
        int size = 0;
        stack[size++] = magicY * width + magicX;
        reached[magicY * width + magicX] = true;
        while (size > 0) {
            int i = stack[--size];
            pixels[i] = restore ? reference[i] : Color.TRANSPARENT;
            int x = i % width;
            // Left and right become -1 at the row edges so the fill cannot wrap into the next row;
            // with width 100, i = 199 has x = 99 and would otherwise reach 200, the start of the
            // next row. Up and down outside the picture fail the bounds check below.
            int[] neighbours = {x > 0 ? i - 1 : -1, x < width - 1 ? i + 1 : -1, i - width, i + width};
            for (int n : neighbours) {
                // Each neighbour is compared with the seed colour, not with the pixel it was
                // reached from, so the region cannot drift along a gradual change of colour. The
                // picked pixel itself always changes.
                if (n >= 0 && n < reached.length && !reached[n] && isNear(reference[n], seed)) {
                    reached[n] = true;
                    stack[size++] = n;
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private boolean isNear(int color, int seed) {
        // Alpha is ignored. With threshold 10 and seed (100,150,200), a pixel (108,141,200)
        // differs by 8, 9 and 0, so it counts as near.
        return Math.abs(Color.red(color) - Color.red(seed)) <= magicThreshold
                && Math.abs(Color.green(color) - Color.green(seed)) <= magicThreshold
                && Math.abs(Color.blue(color) - Color.blue(seed)) <= magicThreshold;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MOVING_MODE) {
            move(event);
            return true;
        }
        touchX = event.getX();
        touchY = event.getY() - circleSpace;
        // Maps view to bitmap by removing the centring and pan, then undoing the zoom; with left
        // 140, moveX 0 and zoom 2, touchX 340 maps to x 100.
        float x = (touchX - left - moveX) / zoom;
        float y = (touchY - top - moveY) / zoom;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot is taken before any change, and redo is cleared because a new edit
                // starts a new branch.
                undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                redoList.clear();
                if (mode == MAGIC_MODE || mode == MAGIC_MODE_RESTORE) {
                    boolean inside = x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight();
                    magicBase = undoList.get(undoList.size() - 1);
                    // A tap outside the picture leaves magicX at -1, so magic does nothing,
                    // although the snapshot has already been pushed.
                    magicX = inside ? (int) x : -1;
                    magicY = (int) y;
                    magic(mode == MAGIC_MODE_RESTORE);
                } else {
                    touching = true;
                    brush(x, y);
                }
                ((EraserActivity) getContext()).updateUndoButton();
                ((EraserActivity) getContext()).updateRedoButton();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    float radius = eraseOffset / 2f / zoom;
                    // Fills the gap between move events with stamps no farther apart than half the
                    // radius; radius 20 and a 100-pixel move give 100 / 10 = 10 stamps. A radius
                    // under 2 uses a spacing of 1.
                    int steps = (int) Math.max(1, Math.hypot(x - lastX, y - lastY) / Math.max(1, radius / 2));
                    for (int i = 1; i <= steps; i++) {
                        brush(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    // Erases, or repairs from the original, a circle of the brush size
    private void brush(float centerX, float centerY) {
        float radius = eraseOffset / 2f / zoom;
        int x0 = Math.max(0, (int) (centerX - radius));
        int y0 = Math.max(0, (int) (centerY - radius));
        // The square around the circle is clipped to the bitmap, and the +1 keeps the last partly
        // covered column and row.
        int width = Math.min(bitmap.getWidth(), (int) (centerX + radius) + 1) - x0;
        int height = Math.min(bitmap.getHeight(), (int) (centerY + radius) + 1) - y0;
        if (width <= 0 || height <= 0) {
            return;
        }
        int[] pixels = new int[width * height];
        int[] originals = new int[width * height];
        bitmap.getPixels(pixels, 0, width, x0, y0, width, height);
        original.getPixels(originals, 0, width, x0, y0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            float dx = x0 + i % width + 0.5f - centerX;
            float dy = y0 + i / width + 0.5f - centerY;
            if (dx * dx + dy * dy <= radius * radius) {
                pixels[i] = mode == UNERASE_MODE ? originals[i] : Color.TRANSPARENT;
            }
        }
        bitmap.setPixels(pixels, 0, width, x0, y0, width, height);
    }

    // One finger moves the photo, two fingers zoom it
    private void move(MotionEvent event) {
        boolean moving = event.getActionMasked() == MotionEvent.ACTION_MOVE;
        if (event.getPointerCount() > 1) {
            float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            // Zoom scales by the ratio of finger spans, so a change from 200 to 220 pixels
            // multiplies it by 1.1.
            if (moving && lastSpan > 0) {
                zoom *= span / lastSpan;
            }
            lastSpan = span;
        } else {
            // lastSpan is still set on the first one-finger move after a pinch, so that move only
            // resets lastX and lastY instead of jumping the picture by a stale distance.
            if (moving && lastSpan == 0) {
                moveX += event.getX() - lastX;
                moveY += event.getY() - lastY;
            }
            lastSpan = 0;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
    }

    public void undo() {
        if (!undoList.isEmpty()) {
            // The current picture goes onto the redo list and the snapshot becomes current; the
            // picked magic point is dropped so it cannot run again on a different picture.
            redoList.add(bitmap);
            bitmap = undoList.remove(undoList.size() - 1);
            magicX = -1;
            invalidate();
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            undoList.add(bitmap);
            bitmap = redoList.remove(redoList.size() - 1);
            magicX = -1;
            invalidate();
        }
    }

    public boolean checkUndoEnable() {
        return !undoList.isEmpty();
    }

    public boolean checkRedoEnable() {
        return !redoList.isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The same translate-then-scale that onTouchEvent undoes when it maps touches to pixels.
        canvas.translate(left + moveX, top + moveY);
        canvas.scale(zoom, zoom);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        if (touching) {
            // The circle is drawn in view pixels with radius eraseOffset / 2, which matches the
            // brush radius in the bitmap after zoom.
            canvas.drawCircle(touchX, touchY, eraseOffset / 2f, circlePaint);
        }
    }
}
