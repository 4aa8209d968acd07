// Stand-in for GPUImage, an OpenGL renderer (the host has no OpenGL): the view shows the picture as it is,
// keeps the filter without rendering it, and saves the picture into the Pictures folder.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GPUImageView extends ImageView {

    private float ratio;
    private GPUImageFilter filter;

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (getMeasuredWidth() / ratio < height) {
                setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() / ratio));
            } else {
                setMeasuredDimension(Math.round(height * ratio), height);
            }
        }
    }

    public void setImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        // The filter is only stored here; the library renders the picture through it.
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void requestRender() {
        invalidate();
    }

    public void saveToPictures(String folderName, String fileName, OnPictureSavedListener listener) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        File file = new File(folder, fileName);
        // The library saves the filtered picture on a background task; this saves the unfiltered
        // one on the calling thread.
        try {
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            ((BitmapDrawable) getDrawable()).getBitmap().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            listener.onPictureSaved(Uri.fromFile(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
