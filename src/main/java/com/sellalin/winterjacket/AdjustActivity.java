/*
 * Lets the user adjust one image taken from the session, using a panel of filter thumbnails and
 * four tool icons that open a seek bar for brightness, contrast, saturation or a vignette. The
 * session bitmap is kept as currentBitmap. Every adjustment recycles the working copy tempBitmap,
 * makes a fresh copy of currentBitmap and filters that copy, so successive adjustments replace
 * each other rather than stack. Seek bar values are applied only when the finger lifts, and
 * FILTER_TYPE, set by the icon clicks, decides which filter runs. Confirming writes tempBitmap
 * back to the session and returns RESULT_OK; going back returns RESULT_CANCELED and leaves the
 * session untouched.
 */
package com.sellalin.winterjacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sellalin.winterjacket.ImageProcessor.FiltersCollection;
import com.sellalin.winterjacket.ImageProcessor.ThumbnailCallback;
import com.sellalin.winterjacket.ImageProcessor.ThumbnailItem;
import com.sellalin.winterjacket.ImageProcessor.ThumbnailsManager;
import com.sellalin.winterjacket.adapter.ImageEffectAdapter;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.util.List;

/**
 * Passes itself to ImageEffectAdapter when the thumbnail list is built; onThumbnailClick is its
 * ThumbnailCallback entry point.
 */
public class AdjustActivity extends BaseActivity implements ThumbnailCallback {
    private ImageView icImgBack, imgOk, imgPhoto, iconBrightness, iconContrast, iconSaturation, iconSharpness, imgEffect, imgClose;
    private LinearLayout lnvSeekBar;
    private SeekBar seekBarOpacity;
    RelativeLayout rlvEffect;
    private RecyclerView recyclerEffect;
    /**
     * Source image read from the session in initComponent; the shown code only copies it and never
     * filters it directly.
     */
    Bitmap currentBitmap;
    /**
     * Mutable working copy that every adjustment recycles and replaces; it is what the OK button
     * stores back into the session.
     */
    Bitmap tempBitmap;
    /**
     * Selects the seek bar's target in onStopTrackingTouch: 0 brightness, 1 contrast, 2
     * saturation, 3 the vignette applied by doSharpnessFilter.
     */
    int FILTER_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adjust_activity);
        showBanner();
        displayIntrestial();
        // Must run before initEffectList, because bindDataToPhotoFilter copies tempBitmap and
        // fills recyclerEffect, both assigned here.
        initComponent();
        initEffectList();
        // Listeners are attached last, once every view field has been found.
        initAddListner();
    }

    @Override
    void initComponent() {
        icImgBack = findViewById(R.id.ic_img_back);
        imgOk = findViewById(R.id.img_ok);
        imgPhoto = findViewById(R.id.imgPhoto);
        iconBrightness = findViewById(R.id.icon_brightness);
        iconContrast = findViewById(R.id.icon_contrast);
        iconSaturation = findViewById(R.id.icon_saturation);
        iconSharpness = findViewById(R.id.icon_sharpness);
        imgEffect = findViewById(R.id.imgEffect);
        lnvSeekBar = findViewById(R.id.lnvSeekBar);
        imgClose = findViewById(R.id.imgClose);
        seekBarOpacity = findViewById(R.id.seekBarOpacity);
        recyclerEffect = findViewById(R.id.recyclerEffect);
        rlvEffect = findViewById(R.id.rlvEffect);
        currentBitmap = session.getBitmap();
        // A mutable ARGB_8888 copy lets filters write pixels without altering currentBitmap;
        // session.getBitmap() must return a bitmap here or copy() fails.
        tempBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        imgPhoto.setImageBitmap(currentBitmap);
    }

    @Override
    void initAddListner() {
        icImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayIntrestial();
                // Only hides the seek bar; the image already shown keeps its last applied
                // adjustment.
                lnvSeekBar.setVisibility(View.GONE);
            }
        });
        imgEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayIntrestial();
                visibleEffect();
            }
        });
        iconBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayIntrestial();
                lnvSeekBar.setVisibility(View.VISIBLE);
                // Each tool starts from progress 0, so a value from the previous tool is never
                // applied to the new one.
                seekBarOpacity.setProgress(0);
                seekBarOpacity.setMax(100);
                FILTER_TYPE = 0;
                hideEffect();
            }
        });
        iconContrast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayIntrestial();
                seekBarOpacity.setProgress(0);
                lnvSeekBar.setVisibility(View.VISIBLE);
                seekBarOpacity.setMax(100);
                FILTER_TYPE = 1;
                hideEffect();
            }
        });
        iconSaturation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayIntrestial();
                seekBarOpacity.setProgress(0);
                lnvSeekBar.setVisibility(View.VISIBLE);
                seekBarOpacity.setMax(100);
                FILTER_TYPE = 2;
                hideEffect();
            }
        });
        iconSharpness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayIntrestial();
                seekBarOpacity.setProgress(0);
                lnvSeekBar.setVisibility(View.VISIBLE);
                // The vignette tool alone uses a 0 to 255 range; the other three use 0 to 100.
                seekBarOpacity.setMax(255);
                FILTER_TYPE = 3;
                hideEffect();
            }
        });
        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AdjustActivity.this.getIntent();
                // Stores the working copy only if one exists; the result is returned either way.
                if (tempBitmap != null) {
                    session.setBitmap(tempBitmap);
                }
                // Sends the launching intent back unchanged as the result data; the image itself
                // travels through the session.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                displayIntrestial();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                switch (FILTER_TYPE) {
                    case 0:
                        doBrightnessFilter(seekBar.getProgress());
                        break;
                    case 1:
                        // Progress 0 is sent as 1, which doContrastFilter treats as the neutral
                        // factor 1.0f instead of scaling it to 0.
                        if (seekBar.getProgress() == 0) {
                            doContrastFilter(1);
                        } else {
                            doContrastFilter(seekBar.getProgress());
                        }

                        break;
                    case 2:
                        // Same mapping as contrast: progress 0 becomes 1, giving a saturation
                        // factor of 1.0f.
                        if (seekBar.getProgress() == 0) {
                            doSaturationFilter(1);
                        } else {
                            doSaturationFilter(seekBar.getProgress());
                        }
                        break;
                    case 3:
                        // Progress is passed unscaled, so the vignette value spans 0 to 255.
                        doSharpnessFilter(seekBar.getProgress());
                        break;
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cancels without writing tempBitmap to the session, so any adjustment is dropped.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initEffectList() {
        LinearLayoutManager layoutManagerCategory
                = new LinearLayoutManager(AdjustActivity.this);
        layoutManagerCategory.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManagerCategory.scrollToPosition(0);
        recyclerEffect.setLayoutManager(layoutManagerCategory);
        recyclerEffect.setHasFixedSize(true);
        // Called after the layout manager is set, so the adapter created later has a horizontal
        // layout to bind to.
        bindDataToPhotoFilter();
    }

    public void visibleEffect() {
        // Plays the slide-up animation, then makes the panel visible so the animation shows.
        Animation bottomUp = AnimationUtils.loadAnimation(AdjustActivity.this,
                R.anim.bottom_up_anim);
        rlvEffect.startAnimation(bottomUp);
        rlvEffect.setVisibility(View.VISIBLE);
    }

    public void hideEffect() {
        rlvEffect.setVisibility(View.GONE);
    }

    private void bindDataToPhotoFilter() {
        try {
            final Context context = getApplication();
            // The Handler is created on the UI thread, so run executes there once onCreate has
            // returned; the try block guards only the posting, not the thumbnail work inside run.
            Handler handler = new Handler();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // One mutable copy is shared as the image of all 17 items below; tempBitmap
                    // itself is not handed to the thumbnails.
                    Bitmap thumbImage = tempBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    ThumbnailItem tI = new ThumbnailItem();
                    ThumbnailItem tI1 = new ThumbnailItem();
                    ThumbnailItem tI2 = new ThumbnailItem();
                    ThumbnailItem tI3 = new ThumbnailItem();
                    ThumbnailItem tI4 = new ThumbnailItem();
                    ThumbnailItem tI5 = new ThumbnailItem();
                    ThumbnailItem tI6 = new ThumbnailItem();
                    ThumbnailItem tI7 = new ThumbnailItem();
                    ThumbnailItem tI8 = new ThumbnailItem();
                    ThumbnailItem tI9 = new ThumbnailItem();
                    ThumbnailItem tI10 = new ThumbnailItem();
                    ThumbnailItem tI11 = new ThumbnailItem();
                    ThumbnailItem tI12 = new ThumbnailItem();
                    ThumbnailItem tI13 = new ThumbnailItem();
                    ThumbnailItem tI14 = new ThumbnailItem();
                    ThumbnailItem tI15 = new ThumbnailItem();
                    ThumbnailItem tI16 = new ThumbnailItem();
                    tI.image = thumbImage;
                    tI1.image = thumbImage;
                    tI2.image = thumbImage;
                    tI3.image = thumbImage;
                    tI4.image = thumbImage;
                    tI5.image = thumbImage;
                    tI6.image = thumbImage;
                    tI7.image = thumbImage;
                    tI8.image = thumbImage;
                    tI9.image = thumbImage;
                    tI10.image = thumbImage;
                    tI11.image = thumbImage;
                    tI12.image = thumbImage;
                    tI13.image = thumbImage;
                    tI14.image = thumbImage;
                    tI15.image = thumbImage;
                    tI16.image = thumbImage;

                    // Clears the manager before the 17 items are added below, in the order they
                    // appear here.
                    ThumbnailsManager.clearThumbs();
                    // The first item gets no filter assigned.
                    ThumbnailsManager.addThumb(tI);

                    tI1.filter = FiltersCollection.getStarLitFilter();
                    ThumbnailsManager.addThumb(tI1);

                    tI2.filter = FiltersCollection.getBlueMessFilter();
                    ThumbnailsManager.addThumb(tI2);

                    tI3.filter = FiltersCollection.getAweStruckVibeFilter();
                    ThumbnailsManager.addThumb(tI3);

                    tI4.filter = FiltersCollection.getLimeStutterFilter();
                    ThumbnailsManager.addThumb(tI4);

                    tI5.filter = FiltersCollection.getNightWhisperFilter();
                    ThumbnailsManager.addThumb(tI5);

                    tI6.filter = FiltersCollection.getSaturationSubFilter1();
                    ThumbnailsManager.addThumb(tI6);

                    tI7.filter = FiltersCollection.getSaturationSubFilter2();
                    ThumbnailsManager.addThumb(tI7);

                    tI8.filter = FiltersCollection.getSaturationSubFilter3();
                    ThumbnailsManager.addThumb(tI8);

                    tI9.filter = FiltersCollection.getSaturationSubFilter4();
                    ThumbnailsManager.addThumb(tI9);

                    tI10.filter = FiltersCollection.getSaturationSubFilter5();
                    ThumbnailsManager.addThumb(tI10);

                    tI11.filter = FiltersCollection.getSaturationSubFilter1();
                    ThumbnailsManager.addThumb(tI11);

                    tI12.filter = FiltersCollection.getColorOverlaySubfilter1();
                    ThumbnailsManager.addThumb(tI12);

                    tI13.filter = FiltersCollection.getColorOverlaySubfilter2();
                    ThumbnailsManager.addThumb(tI13);

                    tI14.filter = FiltersCollection.getColorOverlaySubfilter3();
                    ThumbnailsManager.addThumb(tI14);

                    // The two vignette items are built here with strengths 50 and 100, using the
                    // application context captured above.
                    tI15.filter = new Filter();
                    tI15.filter.addSubFilter(new VignetteSubfilter(context, 50));
                    ThumbnailsManager.addThumb(tI15);

                    tI16.filter = new Filter();
                    tI16.filter.addSubFilter(new VignetteSubfilter(context, 100));
                    ThumbnailsManager.addThumb(tI16);


                    // The processed list goes straight to the adapter, which gets this activity
                    // for its click callbacks.
                    List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context);
                    ImageEffectAdapter adapter = new ImageEffectAdapter(thumbs, AdjustActivity.this);
                    recyclerEffect.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onThumbnailClick(Filter filter) {
        // Frees the previous working copy before replacing it, so only one working bitmap is held
        // at a time.
        tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Shows whatever bitmap processFilter returns, applied to a fresh copy of currentBitmap,
        // so tapping two thumbnails in turn never combines their effects.
        Bitmap bitmap = filter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(bitmap);
    }

    /**
     * Receives seek bar progress 0 to 100 and passes it as the brightness value without scaling.
     */
    public void doBrightnessFilter(int value) {
        tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter myBrightFilter = new Filter();
        myBrightFilter.addSubFilter(new BrightnessSubfilter(value));
        Bitmap out = myBrightFilter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(out);


    }

    public void doSharpnessFilter(int value) {
        tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter mySharpnessFilter = new Filter();
        // Uses a vignette subfilter with the activity as context and the raw progress value 0 to
        // 255.
        mySharpnessFilter.addSubFilter(new VignetteSubfilter(this, value));
        Bitmap out = mySharpnessFilter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(out);

    }

    public void doContrastFilter(int value) {
        float floatValue;

        // Value 1 is the neutral factor 1.0f; any other value is scaled by getFloatValue, e.g.
        // progress 5 gives 0.5f and progress 100 gives 10.0f.
        if (value == 1) {
            floatValue = 1;
        } else {
            floatValue = getFloatValue(value);
        }

        tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter myContrastFilter = new Filter();
        myContrastFilter.addSubFilter(new ContrastSubfilter(floatValue));
        Bitmap out = myContrastFilter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(out);

    }

    public void doSaturationFilter(int value) {
        float floatValue;

        // Same mapping as contrast: 1 becomes 1.0f and progress 20 becomes 2.0f before
        // SaturationSubfilter gets it.
        if (value == 1) {
            floatValue = 1;
        } else {
            floatValue = getFloatValue(value);
        }

        tempBitmap.recycle();
        tempBitmap = null;
        tempBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Filter mySaturationFilter = new Filter();
        mySaturationFilter.addSubFilter(new SaturationSubfilter(floatValue));
        Bitmap out = mySaturationFilter.processFilter(tempBitmap);
        imgPhoto.setImageBitmap(out);


    }

    public float getFloatValue(int value) {
        // Scales seek bar progress by a tenth: 0 to 100 maps to 0.0f to 10.0f, e.g. 7 gives 0.7f.
        return value * 0.1f;
    }

    // Native code used by the photo filter library
    static {
        // Runs when the class is initialized, before onCreate, so the native library is loaded
        // before any Filter is processed.
        System.loadLibrary("NativeImageProcessor");
    }
}
