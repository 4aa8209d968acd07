package com.sellalin.winterjacket.utility;

import android.graphics.Bitmap;

// Holds the photo and the text sticker while they pass from one screen to the next
public class Session {

    private static Session instance;
    private Bitmap bitmap;
    private Bitmap bmpTextSticker;

    /**
     * Made on first use; both bitmaps are null until set, and a set bitmap stays until replaced,
     * even across screens.
     */
    public static Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBmpTextSticker() {
        return bmpTextSticker;
    }

    public void setBmpTextSticker(Bitmap bmpTextSticker) {
        this.bmpTextSticker = bmpTextSticker;
    }
}
