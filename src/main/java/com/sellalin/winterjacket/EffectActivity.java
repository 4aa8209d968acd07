/*
 * Shows a picture, loaded from a file path passed in the launching intent, in a GPUImage view. The
 * user taps effect tiles to apply one GPU filter at a time, tunes it with a 0 to 100 seek bar, and
 * saves the result to the device's pictures. onCreate decodes the bitmap before initAddListner
 * runs, so the view can be sized to the picture's aspect ratio once initComponent has bound every
 * view. Tile taps reach onClick, which either goes through convertToFilter by BeautyType or calls
 * switchImgFilter directly; switchImgFilter is the only place that changes the shared mFilter and
 * mFilterAdjuster that the seek bar reads. Saving hands off through onPictureSaved, which opens
 * the share screen with the saved image's URI.
 */
package com.sellalin.winterjacket;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sellalin.winterjacket.utility.Constant;
import com.sellalin.winterjacket.utility.GPUImageFilterTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBilateralFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLaplacianFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageNonMaximumSuppressionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSobelEdgeDetection;
import jp.co.cyberagent.android.gpuimage.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWeakPixelInclusionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Acts as its own click listener for every tile, category button, save and back view, and as the
 * callback for mGPUImageView.saveToPictures.
 */
public class EffectActivity extends BaseActivity implements View.OnClickListener, GPUImageView.OnPictureSavedListener {

    RelativeLayout mainLayout;
    Button btnSave;
    /**
     * Source image decoded in initBitmap, and null when the extras lack a readable image, in which
     * case the view gets no image. onPictureSaved later replaces it with the saved, filtered
     * picture.
     */
    Bitmap MAIN_BITMAP;
    private GPUImageView mGPUImageView;
    /**
     * The filter currently on mGPUImageView. It is null until the first tile tap, and
     * switchImgFilter compares it by class to ignore repeat taps.
     */
    private GPUImageFilter mFilter;
    /**
     * Built anew on every filter switch. The seek bar forwards its progress here, and canAdjust
     * decides whether the bar is shown.
     */
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    LinearLayout borderLayout;
    private ImageView ic_img_back;
    //Seek Bar
    SeekBar seekChange;

    /**
     * Containers paired with the ebXY tile of the same number; onClick passes the matching one to
     * changeBorder.
     */
    LinearLayout lnr11, lnr12, lnr13, lnr14, lnr15, lnr16, lnr17, lnr18;
    LinearLayout lnr21, lnr22, lnr23, lnr24, lnr25, lnr26, lnr27, lnr28, lnr29, lnr210, lnr211;
    LinearLayout lnr31, lnr32, lnr33, lnr34, lnr35, lnr36, lnr37, lnr38, lnr39, lnr310, lnr311;
    LinearLayout lnr41;
    Bitmap myBitmap;
    /**
     * Clickable effect tiles; onClick routes each tile's id to one filter.
     */
    ImageView eb11, eb12, eb13, eb14, eb15, eb16, eb17, eb18;
    ImageView eb21, eb22, eb23, eb24, eb25, eb26, eb27, eb28, eb29, eb210, eb211;
    ImageView eb31, eb32, eb33, eb34, eb35, eb36, eb37, eb38, eb39, eb310, eb311;
    ImageView eb41;
    /**
     * Category buttons. After any of them is tapped, exactly one carries the accent background,
     * matching the single visible panel.
     */
    private LinearLayout btnButy, btnLomo, btnVibe, btnArt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call in initComponent.
        setContentView(R.layout.effect_activity);
        showBanner();
        // initBitmap must run before initAddListner, which only sets the image and ratio if
        // MAIN_BITMAP is already decoded. initComponent must run before initAddListner, which
        // calls methods on every bound view.
        initBitmap();
        initComponent();
        initAddListner();
        displayIntrestial();

    }

    @Override
    public void initComponent() {
        // initAddListner calls methods on every view found here without a null check, so each id
        // must exist in effect_activity.
        mGPUImageView = findViewById(R.id.imgMain);
        btnSave = findViewById(R.id.btnSave);
        ic_img_back = findViewById(R.id.ic_img_back);
        seekChange = findViewById(R.id.seekChange);
        mainLayout = findViewById(R.id.mainLayout);

        eb11 = findViewById(R.id.eb11);
        eb12 = findViewById(R.id.eb12);
        eb13 = findViewById(R.id.eb13);
        eb14 = findViewById(R.id.eb14);
        eb15 = findViewById(R.id.eb15);
        eb16 = findViewById(R.id.eb16);
        eb17 = findViewById(R.id.eb17);
        eb18 = findViewById(R.id.eb18);

        eb21 = findViewById(R.id.eb21);
        eb22 = findViewById(R.id.eb22);
        eb23 = findViewById(R.id.eb23);
        eb24 = findViewById(R.id.eb24);
        eb25 = findViewById(R.id.eb25);
        eb26 = findViewById(R.id.eb26);
        eb27 = findViewById(R.id.eb27);
        eb28 = findViewById(R.id.eb28);
        eb29 = findViewById(R.id.eb29);
        eb210 = findViewById(R.id.eb210);
        eb211 = findViewById(R.id.eb211);

        eb31 = findViewById(R.id.eb31);
        eb32 = findViewById(R.id.eb32);
        eb33 = findViewById(R.id.eb33);
        eb34 = findViewById(R.id.eb34);
        eb35 = findViewById(R.id.eb35);
        eb36 = findViewById(R.id.eb36);
        eb37 = findViewById(R.id.eb37);
        eb38 = findViewById(R.id.eb38);
        eb39 = findViewById(R.id.eb39);
        eb310 = findViewById(R.id.eb310);
        eb311 = findViewById(R.id.eb311);

        eb41 = findViewById(R.id.eb41);


        // The containers use il-prefixed ids while the fields use lnr, so lnr11 holds il11, and so
        // on.
        lnr11 = findViewById(R.id.il11);
        lnr12 = findViewById(R.id.il12);
        lnr13 = findViewById(R.id.il13);
        lnr14 = findViewById(R.id.il14);
        lnr15 = findViewById(R.id.il15);
        lnr16 = findViewById(R.id.il16);
        lnr17 = findViewById(R.id.il17);
        lnr18 = findViewById(R.id.il18);

        lnr21 = findViewById(R.id.il21);
        lnr22 = findViewById(R.id.il22);
        lnr23 = findViewById(R.id.il23);
        lnr24 = findViewById(R.id.il24);
        lnr25 = findViewById(R.id.il25);
        lnr26 = findViewById(R.id.il26);
        lnr27 = findViewById(R.id.il27);
        lnr28 = findViewById(R.id.il28);
        lnr29 = findViewById(R.id.il29);
        lnr210 = findViewById(R.id.il210);
        lnr211 = findViewById(R.id.il211);

        lnr31 = findViewById(R.id.il31);
        lnr32 = findViewById(R.id.il32);
        lnr33 = findViewById(R.id.il33);
        lnr34 = findViewById(R.id.il34);
        lnr35 = findViewById(R.id.il35);
        lnr36 = findViewById(R.id.il36);
        lnr37 = findViewById(R.id.il37);
        lnr38 = findViewById(R.id.il38);
        lnr39 = findViewById(R.id.il39);
        lnr310 = findViewById(R.id.il310);
        lnr311 = findViewById(R.id.il311);

        lnr41 = findViewById(R.id.il41);

        //Primary buttons of Butify, Lomo, Vibe and Art
        btnButy = findViewById(R.id.btnButy);
        btnLomo = findViewById(R.id.btnLomo);
        btnVibe = findViewById(R.id.btnVibe);
        btnArt = findViewById(R.id.btnArt);
    }

    @Override
    public void initAddListner() {
        // All tiles share this activity as their listener, and onClick tells them apart by view
        // id.
        eb11.setOnClickListener(this);
        eb12.setOnClickListener(this);
        eb13.setOnClickListener(this);
        eb14.setOnClickListener(this);
        eb15.setOnClickListener(this);
        eb16.setOnClickListener(this);
        eb17.setOnClickListener(this);
        eb18.setOnClickListener(this);

        eb21.setOnClickListener(this);
        eb22.setOnClickListener(this);
        eb23.setOnClickListener(this);
        eb24.setOnClickListener(this);
        eb25.setOnClickListener(this);
        eb26.setOnClickListener(this);
        eb27.setOnClickListener(this);
        eb28.setOnClickListener(this);
        eb29.setOnClickListener(this);
        eb210.setOnClickListener(this);
        eb211.setOnClickListener(this);

        eb31.setOnClickListener(this);
        eb32.setOnClickListener(this);
        eb33.setOnClickListener(this);
        eb34.setOnClickListener(this);
        eb35.setOnClickListener(this);
        eb36.setOnClickListener(this);
        eb37.setOnClickListener(this);
        eb38.setOnClickListener(this);
        eb39.setOnClickListener(this);
        eb310.setOnClickListener(this);
        eb311.setOnClickListener(this);

        eb41.setOnClickListener(this);

        btnButy.setOnClickListener(this);
        btnLomo.setOnClickListener(this);
        btnVibe.setOnClickListener(this);
        btnArt.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        ic_img_back.setOnClickListener(this);
        // Skipped when decoding failed or no extras were given, which leaves the view without an
        // image.
        if (MAIN_BITMAP != null) {
            // The cast comes before the division so the ratio keeps its fraction: a 4000 by 3000
            // bitmap gives 1.333, where integer division would give 1.
            float bitmapRatio = (float) MAIN_BITMAP.getWidth() / MAIN_BITMAP.getHeight();
            mGPUImageView.setRatio(bitmapRatio);
            mGPUImageView.setImage(MAIN_BITMAP);
        }
        // Progress runs from 0 to 100 and is passed to the adjuster unchanged; any scaling to a
        // filter parameter happens there.
        seekChange.setMax(100);
        seekChange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The adjuster is null only before the first filter is chosen; moving the bar then
                // just re-renders.
                if (mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(progress);
                }
                // Re-renders so the changed parameter shows at once.
                mGPUImageView.requestRender();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Runs once per drag, when the finger lifts, not on every progress step.
                displayIntrestial();
            }
        });


    }

    public void initBitmap() {
        // Reads the image path from the launch extras under img_path. With no extras at all,
        // nothing is loaded and no dialog is shown.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // An empty path loads nothing and instead passes the image title, message and OK
            // strings to appUtility.createAlertDialog.
            if (!mBundle.getString("img_path").equals("")) {
                String imgPath = mBundle.getString("img_path");
                File myFile = new File(imgPath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes in full colour at 4 bytes per pixel, so a 4000 by 3000 photo takes
                // 48,000,000 bytes in memory; no downsampling is requested.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                InputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(myFile);
                    // decodeStream returns null for data it cannot decode, which leaves
                    // MAIN_BITMAP null just as a missing file does.
                    MAIN_BITMAP = BitmapFactory.decodeStream(inputStream, null, options);
                } catch (FileNotFoundException e) {
                    // A missing file is only logged, and the activity carries on without an image.
                    e.printStackTrace();
                }


            } else {
                appUtility.createAlertDialog(getString(R.string._img_title), getString(R.string._img_title_message), getString(R.string._btn_ok));
            }
        }

    }

    /**
     * Builds the filter for one BeautyType with fixed starting values and hands it to
     * switchImgFilter. Any enum value without a case here leaves the filter null, switchImgFilter
     * is not called, and the current filter stays.
     */
    private void convertToFilter(GPUImageView mImageView, Constant.BeautyType type) {
        // Called before the switch, so every tap on the first two rows of tiles reaches
        // displayIntrestial here and again through changeBorder.
        displayIntrestial();
        GPUImageFilter filter = null;
        switch (type) {

            case CONTRAST:
                // Contrast 2.0 doubles contrast around mid-grey; 1.0 would leave the image
                // unchanged.
                filter = new GPUImageContrastFilter(2.0f);
                switchImgFilter(mImageView, filter);
                break;

            case SEPIA:
                filter = new GPUImageSepiaFilter();
                switchImgFilter(mImageView, filter);
                break;
            case POSTERIZE:
                filter = new GPUImagePosterizeFilter();
                switchImgFilter(mImageView, filter);
                break;
            case GAMMA:
                // The shader raises each channel to this power, so a gamma of 2.0 darkens
                // mid-tones: a channel at 0.5 becomes 0.25.
                filter = new GPUImageGammaFilter(2.0f);
                switchImgFilter(mImageView, filter);
                break;
            case BRIGHTNESS:
                // Brightness is added to each channel, so 0.5 lifts a 0.2 channel to 0.7 and
                // pushes any channel at 0.5 or above to full.
                filter = new GPUImageBrightnessFilter(0.5f);
                switchImgFilter(mImageView, filter);
                break;
            case SATURATION:
                // Saturation 1.0, the 1.0 RGB multipliers, zero exposure and the 0 and 1
                // highlight-shadow pair all start at the value that leaves the image unchanged, so
                // the first render of these looks like the original.
                filter = new GPUImageSaturationFilter(1.0f);
                switchImgFilter(mImageView, filter);
                break;
            case HIGHLIGHT_SHADOW:
                filter = new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                switchImgFilter(mImageView, filter);
                break;
            case MONOCHROME:
                // RGBA colour the image is tinted toward, with alpha 1 last. An intensity of 1.0
                // applies the tint fully.
                float[] monochromeColor = new float[]{0.6f, 0.45f, 0.3f, 1.f};
                filter = new GPUImageMonochromeFilter(1.0f, monochromeColor);
                switchImgFilter(mImageView, filter);
                break;
            case HUE:
                // Hue rotation is given in degrees, here a quarter turn.
                GPUImageHueFilter hueFilter = new GPUImageHueFilter(90);
                switchImgFilter(mImageView, hueFilter);
                break;
            case RGB:
                GPUImageRGBFilter rgbFilter = new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                switchImgFilter(mImageView, rgbFilter);
                break;
            case EXPOSURE:
                GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter(0.0f);
                switchImgFilter(mImageView, exposureFilter);
                break;
            case WHITE_BALANCE:
                // Temperature is in kelvin with tint 0. In GPUImage, 5000 is the neutral
                // temperature, so this filter also starts with the image unchanged.
                GPUImageWhiteBalanceFilter whiteBalanceFilter = new GPUImageWhiteBalanceFilter(5000f, 0.0f);
                switchImgFilter(mImageView, whiteBalanceFilter);
                break;
            case TOON:
                GPUImageToonFilter mToonFilter = new GPUImageToonFilter();
                switchImgFilter(mImageView, mToonFilter);
                break;
            case HAZE:
                GPUImageHazeFilter hazeFilter = new GPUImageHazeFilter();
                switchImgFilter(mImageView, hazeFilter);
                break;
            case WEAK_PIXEL_INCLUSION:
                GPUImageWeakPixelInclusionFilter pixelInclusionFilter = new GPUImageWeakPixelInclusionFilter();
                switchImgFilter(mImageView, pixelInclusionFilter);
                break;
            case COLOR_BALANCE:
                GPUImageColorBalanceFilter colorBalanceFilter = new GPUImageColorBalanceFilter();
                switchImgFilter(mImageView, colorBalanceFilter);
                break;

            case LEVELS_FILTER_MIN:
                GPUImageLevelsFilter mLevelsMinFilter = new GPUImageLevelsFilter();
                // Sets the same levels for red, green and blue: input minimum 0, mid value 3 and
                // maximum 1.
                mLevelsMinFilter.setMin(0.0f, 3.0f, 1f);
                switchImgFilter(mImageView, mLevelsMinFilter);
                break;
            case BILATERAL_BLUR:
                GPUImageBilateralFilter mBilateralFilter = new GPUImageBilateralFilter();
                switchImgFilter(mImageView, mBilateralFilter);
                break;
            case VIGNETTE:
                // A centre at 0.5, 0.5 is the middle of the image in normalised coordinates.
                PointF centerPoint = new PointF();
                centerPoint.x = 0.5f;
                centerPoint.y = 0.5f;
                // The vignette colour is black; darkening starts at 0.3 from the centre and is
                // complete at 0.75.
                GPUImageVignetteFilter mVignetteFilter = new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                switchImgFilter(mImageView, mVignetteFilter);
                break;
        }
    }

    /**
     * setBackground needs API 16, which is why the whole handler carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {

        // Each branch swaps the visible tile panel, saves, leaves, or applies one filter; ids with
        // no case do nothing.
        switch (v.getId()) {

            // Shows panel hs1, hides hs2 to hs4, then gives this button the accent background and
            // clears the other three. The other category cases do the same for their own panel.
            case R.id.btnButy:
                displayIntrestial();
                findViewById(R.id.hs3).setVisibility(View.GONE);
                findViewById(R.id.hs2).setVisibility(View.GONE);
                findViewById(R.id.hs1).setVisibility(View.VISIBLE);
                findViewById(R.id.hs4).setVisibility(View.GONE);
                btnButy.setBackground(getResources().getDrawable(R.drawable.color_accent_backeground));
                btnLomo.setBackgroundColor(Color.TRANSPARENT);
                btnVibe.setBackgroundColor(Color.TRANSPARENT);
                btnArt.setBackgroundColor(Color.TRANSPARENT);
                break;

            // Panel numbers follow button order: Lomo shows hs2, Vibe shows hs3 and Art shows hs4.
            case R.id.btnLomo:
                displayIntrestial();
                findViewById(R.id.hs4).setVisibility(View.GONE);
                findViewById(R.id.hs3).setVisibility(View.GONE);
                findViewById(R.id.hs2).setVisibility(View.VISIBLE);
                findViewById(R.id.hs1).setVisibility(View.GONE);
                btnLomo.setBackground(getResources().getDrawable(R.drawable.color_accent_backeground));
                btnButy.setBackgroundColor(Color.TRANSPARENT);
                btnVibe.setBackgroundColor(Color.TRANSPARENT);
                btnArt.setBackgroundColor(Color.TRANSPARENT);
                break;

            case R.id.btnVibe:
                displayIntrestial();
                findViewById(R.id.hs4).setVisibility(View.GONE);
                findViewById(R.id.hs3).setVisibility(View.VISIBLE);
                findViewById(R.id.hs2).setVisibility(View.GONE);
                findViewById(R.id.hs1).setVisibility(View.GONE);
                btnVibe.setBackground(getResources().getDrawable(R.drawable.color_accent_backeground));
                btnLomo.setBackgroundColor(Color.TRANSPARENT);
                btnButy.setBackgroundColor(Color.TRANSPARENT);
                btnArt.setBackgroundColor(Color.TRANSPARENT);
                break;

            case R.id.btnArt:
                displayIntrestial();
                findViewById(R.id.hs4).setVisibility(View.VISIBLE);
                findViewById(R.id.hs3).setVisibility(View.GONE);
                findViewById(R.id.hs2).setVisibility(View.GONE);
                findViewById(R.id.hs1).setVisibility(View.GONE);
                btnArt.setBackground(getResources().getDrawable(R.drawable.color_accent_backeground));
                btnLomo.setBackgroundColor(Color.TRANSPARENT);
                btnVibe.setBackgroundColor(Color.TRANSPARENT);
                btnButy.setBackgroundColor(Color.TRANSPARENT);
                break;

            case R.id.btnSave:
                // The name is the millisecond timestamp plus the extension, for example
                // 1234567890123.jpg.
                String outPutPath = System.currentTimeMillis() + ".jpg";
                // Saves the view's filtered render into the pictures folder named by
                // Constant.FOLDER_NAME. When the save finishes, this activity's onPictureSaved is
                // called with the new image's URI.
                mGPUImageView.saveToPictures(Constant.FOLDER_NAME, outPutPath, this);
                break;

            case R.id.ic_img_back:
                // Reports a cancel to any caller waiting for a result, then closes.
                setResult(RESULT_CANCELED);
                finish();
                break;


            // Tiles eb11 to eb211 go through convertToFilter by BeautyType, then through
            // changeBorder with their matching container.
            case R.id.eb11:
                convertToFilter(mGPUImageView, Constant.BeautyType.CONTRAST);
                changeBorder(lnr11);
                break;

            case R.id.eb12:
                convertToFilter(mGPUImageView, Constant.BeautyType.SEPIA);
                changeBorder(lnr12);
                break;

            case R.id.eb13:
                convertToFilter(mGPUImageView, Constant.BeautyType.POSTERIZE);
                changeBorder(lnr13);
                break;
            case R.id.eb14:
                convertToFilter(mGPUImageView, Constant.BeautyType.GAMMA);
                changeBorder(lnr14);
                break;

            case R.id.eb15:
                convertToFilter(mGPUImageView, Constant.BeautyType.BRIGHTNESS);
                changeBorder(lnr15);
                break;

            case R.id.eb16:
                convertToFilter(mGPUImageView, Constant.BeautyType.SATURATION);
                changeBorder(lnr16);
                break;

            case R.id.eb17:
                convertToFilter(mGPUImageView, Constant.BeautyType.HIGHLIGHT_SHADOW);
                changeBorder(lnr17);
                break;
            case R.id.eb18:
                convertToFilter(mGPUImageView, Constant.BeautyType.MONOCHROME);
                changeBorder(lnr18);
                break;


            case R.id.eb21:
                convertToFilter(mGPUImageView, Constant.BeautyType.HUE);
                changeBorder(lnr21);
                break;

            case R.id.eb22:
                convertToFilter(mGPUImageView, Constant.BeautyType.RGB);
                changeBorder(lnr22);
                break;

            case R.id.eb23:
                convertToFilter(mGPUImageView, Constant.BeautyType.EXPOSURE);
                changeBorder(lnr23);
                break;

            case R.id.eb24:
                convertToFilter(mGPUImageView, Constant.BeautyType.WHITE_BALANCE);
                changeBorder(lnr24);
                break;

            case R.id.eb25:
                convertToFilter(mGPUImageView, Constant.BeautyType.TOON);
                changeBorder(lnr25);
                break;
            case R.id.eb26:
                convertToFilter(mGPUImageView, Constant.BeautyType.HAZE);
                changeBorder(lnr26);
                break;

            case R.id.eb27:
                convertToFilter(mGPUImageView, Constant.BeautyType.WEAK_PIXEL_INCLUSION);
                changeBorder(lnr27);
                break;

            case R.id.eb28:
                convertToFilter(mGPUImageView, Constant.BeautyType.COLOR_BALANCE);
                changeBorder(lnr28);
                break;

            case R.id.eb29:
                convertToFilter(mGPUImageView, Constant.BeautyType.LEVELS_FILTER_MIN);
                changeBorder(lnr29);
                break;
            case R.id.eb210:
                convertToFilter(mGPUImageView, Constant.BeautyType.BILATERAL_BLUR);
                changeBorder(lnr210);
                break;
            case R.id.eb211:
                convertToFilter(mGPUImageView, Constant.BeautyType.VIGNETTE);
                changeBorder(lnr211);
                break;

            // Tiles from eb31 onward build their filter inline and call switchImgFilter directly,
            // so their only displayIntrestial call comes through changeBorder.
            case R.id.eb31:
                GPUImagePixelationFilter pixelationFilter = new GPUImagePixelationFilter();
                switchImgFilter(mGPUImageView, pixelationFilter);
                changeBorder(lnr31);
                break;

            case R.id.eb32:
                GPUImageSharpenFilter mSharpenFilter = new GPUImageSharpenFilter();
                // Sharpness 2.0 is set before the switch. If a sharpen filter is already active,
                // the new one is dropped and the old filter keeps its value.
                mSharpenFilter.setSharpness(2.0f);
                switchImgFilter(mGPUImageView, mSharpenFilter);
                changeBorder(lnr32);
                break;
            case R.id.eb33:
                GPUImageSobelEdgeDetection mEdgeFilter = new GPUImageSobelEdgeDetection();
                switchImgFilter(mGPUImageView, mEdgeFilter);
                changeBorder(lnr33);
                break;

            case R.id.eb34:
                GPUImage3x3ConvolutionFilter mConvFilter = new GPUImage3x3ConvolutionFilter();
                // A row-major horizontal Sobel kernel: it weighs the right column against the
                // left, so flat areas go to zero and vertical edges stand out.
                float[] kernel = new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f};
                mConvFilter.setConvolutionKernel(kernel);
                switchImgFilter(mGPUImageView, mConvFilter);
                changeBorder(lnr34);
                break;

            case R.id.eb35:
                GPUImageEmbossFilter mEmbossFilter = new GPUImageEmbossFilter();
                switchImgFilter(mGPUImageView, mEmbossFilter);
                changeBorder(lnr35);
                break;

            case R.id.eb36:
                GPUImageSwirlFilter mSwirlFilter = new GPUImageSwirlFilter();
                switchImgFilter(mGPUImageView, mSwirlFilter);
                changeBorder(lnr36);
                break;
            case R.id.eb37:
                GPUImageSphereRefractionFilter mSphereFilter = new GPUImageSphereRefractionFilter();
                switchImgFilter(mGPUImageView, mSphereFilter);
                changeBorder(lnr37);
                break;
            case R.id.eb38:
                GPUImageNonMaximumSuppressionFilter mNonMaximumFilter = new GPUImageNonMaximumSuppressionFilter();
                switchImgFilter(mGPUImageView, mNonMaximumFilter);
                changeBorder(lnr38);
                break;
            case R.id.eb39:
                GPUImageLaplacianFilter mLaplacianFilter = new GPUImageLaplacianFilter();
                switchImgFilter(mGPUImageView, mLaplacianFilter);
                changeBorder(lnr39);
                break;

            case R.id.eb310:
                GPUImageGlassSphereFilter mGlassFilter = new GPUImageGlassSphereFilter();
                switchImgFilter(mGPUImageView, mGlassFilter);
                changeBorder(lnr310);
                break;
            case R.id.eb311:
                GPUImageBulgeDistortionFilter mBulgeFilter = new GPUImageBulgeDistortionFilter();
                switchImgFilter(mGPUImageView, mBulgeFilter);
                changeBorder(lnr311);
                break;

            case R.id.eb41:
                GPUImageCrosshatchFilter mCrosshatchFilter = new GPUImageCrosshatchFilter();
                switchImgFilter(mGPUImageView, mCrosshatchFilter);
                changeBorder(lnr41);
                break;
        }
    }

    /**
     * Only calls displayIntrestial, so every tile tap reaches it once more after the filter has
     * been set.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void changeBorder(LinearLayout mLayout) {
        displayIntrestial();
    }

    // Applies the filter only when none is set yet or its class differs from the current one
    private void switchImgFilter(GPUImageView mImageView, GPUImageFilter filter) {
        // A matching class means a repeat tap. With CONTRAST active, tapping its tile again keeps
        // the existing filter and adjuster, so seek-bar changes survive; tapping SEPIA swaps both.
        // A null filter never replaces one that is already set.
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mImageView.setFilter(mFilter);
            // A new adjuster wraps the new filter, but the seek bar's position is not reset, so
            // the bar shows the previous filter's progress until it is moved.
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
            // This is the same view as seekChange; it is hidden whenever canAdjust returns false
            // for the new filter.
            findViewById(R.id.seekChange).setVisibility(mFilterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPictureSaved(Uri uri) {
        try {
            // Reloads the saved image from the media store into MAIN_BITMAP. If this throws, the
            // share screen is not opened.
            MAIN_BITMAP = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            Intent sIntent = new Intent(EffectActivity.this, ShareScreenActivity.class);
            // Passes the content URI string under the same img_path key that this activity reads
            // on launch.
            sIntent.putExtra("img_path", uri.toString());
            startActivity(sIntent);

        } catch (IOException e) {
            // A failed reload is only logged, and the user stays on this screen.
            e.printStackTrace();
        }
    }
}
