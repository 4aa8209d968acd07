// Stand-in for CameraKit's CameraView: the host has no camera, so the preview is what the view itself shows,
// and a capture hands that picture over as a JPEG. There is no flash and no second camera to switch to.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraView extends FrameLayout {

    private boolean started;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    // The host has no flash
    public void setFlash(int flash) {
    }

    // The host has one camera only
    public void setFacing(int facing) {
    }

    public void captureImage(CameraKitEventCallback<CameraKitImage> callback) {
        if (!started) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(picture));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        callback.callback(new CameraKitImage(jpeg.toByteArray()));
    }

    // Captures for the view's event listeners; the stand-in has none, so the picture goes to no one.
    public void captureImage() {
    }
}
