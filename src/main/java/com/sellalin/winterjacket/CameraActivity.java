/*
 * Shows a live camera preview under a frame image picked from a template list, and sends the
 * captured photo on to EditorActivity. onCreate finds the views, parses the template JSON held by
 * AppUtility into data, and wires the button handlers. It then shows the frame at framePos with
 * Picasso and records its file name in frameName, or shows a dialog that leads back to
 * MenuActivity. The previous and next controls move framePos within data, and capture passes
 * framePos and frameName to the editor as extras. The camera runs between onResume and onPause.
 */
package com.sellalin.winterjacket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sellalin.winterjacket.utility.AppUtility;
import com.sellalin.winterjacket.utility.BitmapManager;
import com.sellalin.winterjacket.utility.Constant;
import com.sellalin.winterjacket.utility.StorageHelper;
import com.squareup.picasso.Picasso;
import com.wonderkiln.camerakit.CameraKitEventCallback;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends BaseActivity {

    AppUtility appUtility;
    Bitmap bmp_src = null;
    /**
     * File name of the frame now on screen. It stays empty until a frame loads and is sent to the
     * editor as "frame_name".
     */
    String frameName = "";
    BitmapManager bitmapManager;
    /**
     * One map per template, with the keys template_image and overlay_image. loadTemplateList
     * replaces it with a new list, so after that it is never null, though it may be empty.
     */
    ArrayList<HashMap<String, String>> data;
    CameraView cameraKit;
    ImageView img_frame;
    ImageButton btn_Capture, btn_rotate, btn_flash;
    JSONObject jsonObject;
    LinearLayout lnvPrevious, lnvNext;
    /**
     * Static, so one value is shared by every instance in the process and is still set when this
     * activity is created again. The previous and next handlers keep it between 0 and data.size()
     * - 1.
     */
    public static int framePos;
    int imageCaptureState = 0;
    /**
     * These two flags mirror the camera state that the flash and rotate handlers last set; they
     * start as flash off and back camera.
     */
    boolean isFlashOn = false;
    boolean isBackCamera = true;
    StorageHelper storageHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);

        // initComponent must run before loadTemplateList and initAddListner, because it creates
        // appUtility and finds the views they use.
        showBanner();
        initComponent();
        loadTemplateList();
        initAddListner();

        if (appUtility.isConnectingToInternet()) {
            try {
                // With an empty list no frame is loaded and frameName stays "".
                if (data != null && data.size() > 0) {

                    Log.e("Data", data.toString() + "-----------");

                    // The image URL is the base URL from Constant followed by the template_image
                    // file name.
                    Picasso.with(CameraActivity.this)
                            .load(Constant.app_template_image_url + data.get(framePos).get("template_image"))
                            .placeholder(R.drawable.progress_animation_big)
                            .into(img_frame);

                    frameName = data.get(framePos).get("template_image");
                }
            } catch (final Exception e) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CameraActivity.this);
                alertDialog.setTitle("Opps! Some thing happen wrong");
                alertDialog.setMessage(e.getLocalizedMessage());
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(CameraActivity.this, MenuActivity.class));
                        finish();
                    }
                });
                alertDialog.create();
                alertDialog.show();
            }
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CameraActivity.this);
            // Because the dialog can't be cancelled, Ok is the only way out, and it returns to
            // MenuActivity.
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Internet Connection");
            alertDialog.setMessage("Please turn on your internet connection to load suit frames. Without internet connection app not work properly");
            alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivity(new Intent(CameraActivity.this, MenuActivity.class));
                    finish();
                }
            });
            alertDialog.create();
            alertDialog.show();
        }

    }

    @Override
    void initComponent() {
        appUtility = new AppUtility(CameraActivity.this);
        bitmapManager = new BitmapManager();

        storageHelper = new StorageHelper();

        btn_Capture = findViewById(R.id.btn_capture);
        btn_rotate = findViewById(R.id.btn_rotate);
        lnvPrevious = findViewById(R.id.lnvPrevious);
        lnvNext = findViewById(R.id.lnvNext);
        img_frame = findViewById(R.id.img_frame);
        cameraKit = findViewById(R.id.cameraKit);
        btn_flash = findViewById(R.id.btn_flash);

        bmp_src = CameraActivity.this.session.getBitmap();
    }

    /**
     * Starts the preview; onResume calls it, so it runs on first show and again after each pause.
     */
    private void InitCamera() {
        cameraKit.start();
    }

    @Override
    void initAddListner() {


        btn_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The interstitial is requested before the flash state changes.
                displayIntrestial();

                try {
                    // flash mode: 1 = on, 0 = off
                    if (!isFlashOn) {
                        btn_flash.setImageDrawable(getResources().getDrawable(R.drawable.flash_on));
                        cameraKit.setFlash(1);
                        isFlashOn = true;
                    } else {
                        btn_flash.setImageDrawable(getResources().getDrawable(R.drawable.flash_off));
                        cameraKit.setFlash(0);
                        isFlashOn = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        lnvPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // If framePos is 0 nothing moves and a toast is shown; if it is 3 it becomes
                    // 2, and that frame is loaded.
                    if (framePos > 0) {
                        framePos -= 1;

                        // frameName is updated together with the image, so a capture right after
                        // always sends the name of the frame on screen.
                        frameName = data.get(framePos).get("template_image");

                        Picasso.with(CameraActivity.this)
                                .load(Constant.app_template_image_url + data.get(framePos).get("template_image"))
                                .placeholder(R.drawable.progress_animation_big)
                                .into(img_frame);
                    } else {
                        Toast.makeText(CameraActivity.this, "No More Suit available please go next!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CameraActivity.this, "No More Suit available please go back!", Toast.LENGTH_LONG).show();
                }
            }
        });
        lnvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The last valid index is data.size() - 1; with 5 templates, framePos 3
                    // becomes 4, and a press at 4 only shows the toast.
                    if (framePos < data.size() - 1) {
                        framePos += 1;

                        frameName = data.get(framePos).get("template_image");

                        Picasso.with(CameraActivity.this)
                                .load(Constant.app_template_image_url + data.get(framePos).get("template_image"))
                                .placeholder(R.drawable.progress_animation_big)
                                .into(img_frame);

                        // The interstitial is requested only after a successful forward move, not
                        // when the end of the list is reached.
                        displayIntrestial();
                    } else {
                        Toast.makeText(CameraActivity.this, "No More Suit available please go back!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(CameraActivity.this, "No More Suit available please go back!", Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_Capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                imageCaptureState = 1;

                // The progress dialog is hidden only inside the capture callback after the bitmap
                // is stored, not in either catch block.
                appUtility.showProgressDialog();

                try {

                    cameraKit.captureImage(new CameraKitEventCallback<CameraKitImage>() {
                        @Override
                        public void callback(CameraKitImage cameraKitImage) {

                            try {
                                byte[] bytes = cameraKitImage.getJpeg();

                                // The JPEG bytes from the camera are decoded and resized before
                                // being handed on.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                bitmap = BitmapManager.resizeBitmap(bitmap);

                                // The editor gets the photo through the session, not through the
                                // intent; only the frame index and name travel as extras.
                                session.setBitmap(bitmap);

                                appUtility.hideProgressDialog();

                                Intent intent = new Intent(CameraActivity.this, EditorActivity.class);
                                intent.putExtra("position", framePos);
                                intent.putExtra("frame_name", frameName);
                                startActivity(intent);
                                // This activity finishes after the editor starts, so Back from the
                                // editor doesn't return to this camera screen.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    cameraKit.captureImage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btn_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                displayIntrestial();

                // facing: 1 = front, 0 = back
                if (isBackCamera) {
                    // The flag flips with each press, so facing alternates between front and back.
                    cameraKit.setFacing(1);
                    isBackCamera = false;
                } else {
                    cameraKit.setFacing(0);
                    isBackCamera = true;
                }
            }
        });
    }


    /**
     * Builds data from the JSON string returned by appUtility.getTemplateJson(), and only when the
     * device reports a connection. Entries are added only when "status" is present and equals the
     * string "true". A JSONException, such as an element missing overlay_image, is caught and
     * printed, and data keeps the entries added before it.
     */
    private void loadTemplateList() {
        data = new ArrayList<HashMap<String, String>>();
        if (appUtility.isConnectingToInternet()) {
            try {
                jsonObject = new JSONObject(appUtility.getTemplateJson());
                // Any other status value, or none, leaves data empty, so onCreate loads no frame.
                if (jsonObject.has("status") && jsonObject.getString("status").equals("true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each JSON element becomes a new map, so the order of the list sets framePos
                    // order.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("template_image", jsonArray.getJSONObject(i).getString("template_image"));
                        hashMap.put("overlay_image", jsonArray.getJSONObject(i).getString("overlay_image"));
                        data.add(hashMap);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        InitCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here releases the preview while the activity is hidden; onResume starts it
        // again.
        cameraKit.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is also called on destroy, after the onPause call that comes before it.
        cameraKit.stop();
    }
}
