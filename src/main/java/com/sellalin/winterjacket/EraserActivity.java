/*
 * Lets the user erase or restore parts of a bitmap handed over through the shared session, then
 * passes the edited bitmap back through the same session. onCreate binds views and waits for
 * mainLayout's first layout pass. It then scales the bitmap to fit the measured area, builds an
 * EraseView inside a posted runnable and only then wires the tabs and seek bars. The tabs switch
 * the view's mode, and the seek bars set offset, brush size and magic threshold. The Ok button
 * saves the result and returns RESULT_OK, while back returns RESULT_CANCELED.
 */
package com.sellalin.winterjacket;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.winterjacket.utility.AppUtility;
import com.sellalin.winterjacket.utility.Constant;
import com.sellalin.winterjacket.utility.EraseView;
import com.sellalin.winterjacket.utility.SharedPrefs;

public class EraserActivity extends BaseActivity {

    /**
     * Stays null until the runnable posted in setBitmapHeightAndWidth builds it after layout, so
     * every handler that dereferences it depends on that runnable having run.
     */
    EraseView mEraseView;

    double mDensity;

    private TextView txtTitleText;

    /**
     * Taken from the session at creation and later replaced by its scaled copy. If the session has
     * none, the scaling step throws inside the runnable, the exception is caught and no EraseView
     * is added.
     */
    Bitmap bitmap;
    private TextView txtUndo, txtRedo;
    /**
     * Size given to the EraseView's layout params: the screen width in pixels and the measured
     * height of mainLayout.
     */
    int viewWidth;
    int viewHeight;


    private ImageView ic_img_back,img_ok;

    private RelativeLayout mainLayout;
    private AppCompatSeekBar sb_Offset,sbAutoErasePortion,sbEraseSize;

    private LinearLayout lnvBottomLayout,lnvAutoErase,lnvErase;

    private TabLayout simpleTabLayout;

    int actionBarHeight;
    int bottombarHeight;

    /**
     * Filled by the scaling step: the bitmap's fitted width and mainLayout's measured height.
     */
    int final_width = 0;
    int image_height = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eraser_activity);
        if (session.getBitmap() != null) {
            bitmap = session.getBitmap();
        }
        // Order matters: views must be bound before the layout listener is registered. The click
        // handlers only read mEraseView when clicked, so wiring them before the view exists is
        // harmless.
        initComponent();
        displayIntrestial();
        initImageErase();
        initAddListner();
    }

    @Override
    public void initComponent()
    {
        txtTitleText = findViewById(R.id.txtTitleText);
        sb_Offset = findViewById(R.id.sb_Offset);
        ic_img_back =findViewById(R.id.ic_img_back);
        img_ok = findViewById(R.id.img_ok);

        mainLayout = findViewById(R.id.mainLayout);
        lnvBottomLayout = findViewById(R.id.lnvBottomLayout);
        lnvAutoErase = findViewById(R.id.lnvAutoErase);
        sbAutoErasePortion = findViewById(R.id.sb_AutoErasePortion);
        lnvErase = findViewById(R.id.lnvErase);
        sbEraseSize = findViewById(R.id.sbEraseSize);
        this.txtUndo = findViewById(R.id.txtundo);
        this.txtRedo = findViewById(R.id.txtredo);
        simpleTabLayout = findViewById(R.id.simpleTabLayout);


    }

    /**
     * Called only from the posted runnable, once mEraseView exists; every listener below
     * dereferences it.
     */
    private void initTabLayout() {
        try {
            TabLayout.Tab firstTab = simpleTabLayout.newTab();
            firstTab.setText("Auto");
            firstTab.setIcon(R.drawable.ic_magic_tab);
            simpleTabLayout.addTab(firstTab);

            // creating second tab
            TabLayout.Tab secondTab = simpleTabLayout.newTab();
            secondTab.setText("Erase");
            secondTab.setIcon(R.drawable.ic_eraser_tab);
            simpleTabLayout.addTab(secondTab);
            secondTab.select();

            TabLayout.Tab thirdTab = simpleTabLayout.newTab();
            thirdTab.setText("Repair");
            thirdTab.setIcon(R.drawable.ic_manual_tab);
            simpleTabLayout.addTab(thirdTab);


            TabLayout.Tab zoomTab = simpleTabLayout.newTab();
            zoomTab.setText("Zoom");
            zoomTab.setIcon(R.drawable.ic_zoom_tab);
            simpleTabLayout.addTab(zoomTab);

            mEraseView.switchMode(0);

            simpleTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tab positions map to modes: 0 magic, 1 touch erase (mode 0), 2 repair, 3
                    // zoom and move. Only the magic tab shows the threshold panel and zeroes the
                    // threshold; the others show the erase size panel.
                    switch (tab.getPosition()) {
                        case 0:
                            displayIntrestial();
                            mEraseView.switchMode(EraseView.MAGIC_MODE);
                            resetSeekBar();
                            txtTitleText.setText("Magic Erase");
                            lnvAutoErase.setVisibility(View.VISIBLE);
                            lnvErase.setVisibility(View.GONE);
                            break;
                        case 1:
                            displayIntrestial();
                            mEraseView.switchMode(0);
                            txtTitleText.setText("Touch To Erase");
                            lnvAutoErase.setVisibility(View.GONE);
                            lnvErase.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            displayIntrestial();
                            mEraseView.switchMode(EraseView.UNERASE_MODE);
                            txtTitleText.setText("Touch To Repair");
                            lnvAutoErase.setVisibility(View.GONE);
                            lnvErase.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            displayIntrestial();
                            mEraseView.switchMode(EraseView.MOVING_MODE);
                            lnvAutoErase.setVisibility(View.GONE);
                            lnvErase.setVisibility(View.VISIBLE);
                            txtTitleText.setVisibility(View.VISIBLE);
                            txtTitleText.setText("Touch To Zoom & Move");
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            sb_Offset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.e("OFFSET MODE", "" + mEraseView.getMode());
                    if (mEraseView.getMode() == 0 || EraseView.UNERASE_MODE == mEraseView.getMode()) {
                        mEraseView.setCircleSpace(progress);
                        SharedPrefs.save(EraserActivity.this, "eraser_offset", progress);
                        Log.e("OFFSET", "" + progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sbEraseSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mEraseView.setEraseOffset(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sbAutoErasePortion.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The threshold is always stored. The magic pass is then rerun for the current
                    // mode so the preview follows the slider, and any other mode only gets a
                    // redraw.
                    mEraseView.setMagicThreshold(seekBar.getProgress());
                    if (mEraseView.getMode() == EraseView.MAGIC_MODE)
                    {
                        mEraseView.magicEraseBitmap();
                    }
                    else if(mEraseView.getMode() == EraseView.MAGIC_MODE_RESTORE)
                    {
                        mEraseView.magicRestoreBitmap();
                    }
                    mEraseView.invalidateView();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The mode is 0 at this point, so only a saved "eraser_size" can be applied here.
            resetCircleSize();
            sbEraseSize.setProgress(50);
            // setProgress does not notify the listener when the value is unchanged, so the size is
            // pushed to the view explicitly.
            mEraseView.setEraseOffset(sbEraseSize.getProgress());
            if (SharedPrefs.contain(EraserActivity.this, "eraser_offset")) {
                sb_Offset.setProgress(SharedPrefs.getInt(EraserActivity.this, "eraser_offset"));
            }
            Log.e("TAG", "sb_offset:==>" + (sb_Offset.getProgress()) / 2);
            // Replaces the 20 set during construction with the slider value, whether restored or
            // default.
            mEraseView.setCircleSpace(sb_Offset.getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so it still runs if the setup above threw.
        resetSeekBar();
    }

    private void initImageErase() {
        // Building the EraseView must wait until mainLayout has been measured, because its height
        // bounds the scaled bitmap.
        ViewTreeObserver viewTree = mainLayout.getViewTreeObserver();
        if (viewTree.isAlive()) {
            viewTree
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Below API 16 the body is skipped, so on those versions no EraseView
                            // is created.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                mainLayout.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                image_height = mainLayout.getMeasuredHeight();
                                Log.e("TAG", "relative height view tree:==>" + image_height);
                                Log.e("TAG", "isAlive baaar");
                                setBitmapHeightAndWidth();
                            }
                        }
                    });
        }
    }

    @Override
    public void initAddListner() {

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved bitmap goes into the shared session, where the caller reads it after
                // RESULT_OK. The intent that started this activity is returned as the result data.
                session.setBitmap(mEraseView.save());
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ic_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        this.txtUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickUndo");
                EraserActivity.this.mEraseView.undo();
                if (EraserActivity.this.mEraseView.checkUndoEnable()) {
                    Log.e("TAG", "if");
                    txtUndo.setEnabled(true);
                    txtUndo.setAlpha(1f);
                } else {
                    Log.e("TAG", "else");
                    txtUndo.setEnabled(false);
                    txtUndo.setAlpha(0.3f);
                }
                updateUndoButton();
                updateRedoButton();
            }
        });
        this.txtRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClickRedo");
                EraserActivity.this.mEraseView.redo();
                updateUndoButton();
                updateRedoButton();
            }
        });
    }

    /**
     * Restores the saved brush size for the current mode. In any other mode, or with nothing
     * saved, the slider keeps its value.
     */
    public void resetCircleSize() {
        if (SharedPrefs.contain(this, "eraser_size") && mEraseView.getMode() == 0) {
            sbEraseSize.setProgress(SharedPrefs.getInt(this, "eraser_size"));
        } else if (SharedPrefs.contain(this, "repair_size") && mEraseView.getMode() == EraseView.UNERASE_MODE) {
            sbEraseSize.setProgress(SharedPrefs.getInt(this, "repair_size"));
        }
    }

    private void setBitmapHeightAndWidth() {
        try {
            mDensity = getResources().getDisplayMetrics().density;
            actionBarHeight = (int) (mDensity * 110);
            bottombarHeight = (int) (mDensity * 60);
            Log.e("TAG", "bottom bar height:==>" + lnvBottomLayout.getLayoutParams().height);

            // Posted so the sizes are read after the current layout pass completes.
            mainLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        viewWidth = getResources().getDisplayMetrics().widthPixels;
                        viewHeight = image_height;

                        // The height the bitmap would have at full screen width. For example, a
                        // 1000x2000 bitmap on a 1080-pixel screen gives 2000*1080/1000 = 2160.
                        int newHeight = (bitmap.getHeight() * AppUtility.getScreenWidth()) / bitmap.getWidth();

                        // Clamped to the measured area. With image_height 1500, the 2160 above
                        // becomes Constant.HEIGHT = 1500.
                        if (newHeight <= image_height) {
                            Constant.HEIGHT = newHeight;
                        } else {
                            Constant.HEIGHT = image_height;
                        }

                        // Keeps the aspect ratio at the chosen height: ceil(1500*1000/2000) = 750
                        // in the example.
                        final_width = (int) Math.ceil((float) Constant.HEIGHT * bitmap.getWidth() / bitmap.getHeight());

                        // Passing false uses nearest-neighbour scaling, without filtering.
                        bitmap = Bitmap.createScaledBitmap(bitmap, final_width, Constant.HEIGHT, false);

                        mEraseView = new EraseView(EraserActivity.this, bitmap, final_width, Constant.HEIGHT, viewWidth, viewHeight);

                        // The view spans the whole area and is centred, while the bitmap inside it
                        // may be smaller.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        mEraseView.setLayoutParams(params);
                        mainLayout.addView(mEraseView);
                        // Starts in magic mode with a space of 20. initTabLayout then switches to
                        // mode 0 and applies the slider's offset.
                        mEraseView.switchMode(EraseView.MAGIC_MODE);
                        mEraseView.setCircleSpace(20);
                        initTabLayout();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });



        } catch (Exception e) {
            Toast.makeText(EraserActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Disabled buttons are dimmed to 30% alpha, and enabled ones are fully opaque.
     */
    public void updateUndoButton() {
        if (mEraseView.checkUndoEnable()) {
            Log.e("TAG", "updateUndoButton if");
            txtUndo.setEnabled(true);
            txtUndo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateUndoButton else");
            txtUndo.setEnabled(false);
            txtUndo.setAlpha(0.3f);
        }
    }

    public void updateRedoButton() {
        if (mEraseView.checkRedoEnable()) {
            Log.e("TAG", "updateRedoButton if");
            txtRedo.setEnabled(true);
            txtRedo.setAlpha(1f);
        } else {
            Log.e("TAG", "updateRedoButton else");
            txtRedo.setEnabled(false);
            txtRedo.setAlpha(0.3f);
        }
    }

    /**
     * setProgress(0) notifies the listener only when the progress changes, so the threshold is
     * also set directly to cover an already-zero slider.
     */
    public void resetSeekBar() {
        sbAutoErasePortion.setProgress(0);
        mEraseView.setMagicThreshold(0);
    }

}
