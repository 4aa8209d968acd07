/*
 * Builds the edited picture from three stacked image views in one layout: the photo, a frame
 * loaded from assets and a text sticker. The buttons open other screens, and onActivityResult
 * reads back either the frame name from the result intent or the photo or sticker bitmap from the
 * shared Session. The effect button flattens the layout into one bitmap, saves it and passes the
 * saved path on. onCreate must set the layout before initComponent looks up views, and
 * initComponent must run before showFrame, which needs imgFrame.
 */
package com.sellalin.winterjacket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sellalin.winterjacket.utility.Constant;
import com.sellalin.winterjacket.utility.StorageHelper;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class EditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Eraser and adjust both use REQUEST_PHOTO because onActivityResult reads both results the
     * same way, as the Session bitmap in its last branch.
     */
    static final int REQUEST_FRAME = 1;
    static final int REQUEST_PHOTO = 2;
    static final int REQUEST_TEXT = 3;

    FrameLayout lnvEditor;
    ImageView imgPhoto, imgFrame, imgSticker;
    StorageHelper storageHelper = new StorageHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity);
        showBanner();
        initComponent();
        initAddListner();
        showFrame(getIntent().getStringExtra("frame_name"));
    }

    @Override
    void initComponent() {
        lnvEditor = findViewById(R.id.lnvEditor);
        imgPhoto = findViewById(R.id.imgPhoto);
        imgFrame = findViewById(R.id.imgFrame);
        imgSticker = findViewById(R.id.imgSticker);
        imgPhoto.setImageBitmap(session.getBitmap());
    }

    @Override
    void initAddListner() {
        findViewById(R.id.btnFrames).setOnClickListener(this);
        findViewById(R.id.btnEraser).setOnClickListener(this);
        findViewById(R.id.btnAdjust).setOnClickListener(this);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnEffect).setOnClickListener(this);
    }

    private void showFrame(String frameName) {
        Picasso.with(this)
                .load(Constant.app_template_image_url + frameName)
                .placeholder(R.drawable.progress_animation_big)
                .into(imgFrame);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFrames:
                startActivityForResult(new Intent(this, FrameListActivity.class), REQUEST_FRAME);
                break;
            case R.id.btnEraser:
                startActivityForResult(new Intent(this, EraserActivity.class), REQUEST_PHOTO);
                break;
            case R.id.btnAdjust:
                startActivityForResult(new Intent(this, AdjustActivity.class), REQUEST_PHOTO);
                break;
            case R.id.btnText:
                startActivityForResult(new Intent(this, AddTextActivity.class), REQUEST_TEXT);
                break;
            case R.id.btnEffect:
                // The picture as the editor shows it: photo, frame and text sticker
                Bitmap edited = Bitmap.createBitmap(lnvEditor.getWidth(), lnvEditor.getHeight(), Bitmap.Config.ARGB_8888);
                // Drawing the layout renders its children in stacking order, so the bitmap matches
                // the screen at the layout's current pixel size.
                lnvEditor.draw(new Canvas(edited));
                try {
                    Intent intent = new Intent(this, EffectActivity.class);
                    // If saving throws, the stack trace is printed and the effect screen is not
                    // opened.
                    intent.putExtra("img_path", storageHelper.saveBitmap(this, edited));
                    startActivity(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a back press, leaves photo, frame and sticker
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_FRAME) {
            showFrame(data.getStringExtra("frame_name"));
        } else if (requestCode == REQUEST_TEXT) {
            imgSticker.setImageBitmap(session.getBmpTextSticker());
        } else {
            imgPhoto.setImageBitmap(session.getBitmap());
        }
    }
}
