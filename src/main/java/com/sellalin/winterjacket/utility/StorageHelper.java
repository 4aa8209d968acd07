package com.sellalin.winterjacket.utility;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StorageHelper {

    // Writes the picture to a file of the app's own and gives back its path
    public String saveBitmap(Context context, Bitmap bitmap) throws IOException {
        // The file name never changes, so each save overwrites the previous one.
        File file = new File(context.getFilesDir(), "edited.png");
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getAbsolutePath();
    }
}
