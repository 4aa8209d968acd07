/*
 * Lets the user type a text, style it and hand it back as a bitmap sticker. onCreate finds the
 * views, loads fifteen asset fonts into a one-row horizontal list through TextStyleAdapter, and
 * then wires the listeners. Typing, the opacity bar, the style buttons, the colour picker and the
 * random gradient all change the txtName preview. The ok button renders lnvImageStyle to a bitmap,
 * stores it in session and returns the text with RESULT_OK, while back returns RESULT_CANCELED.
 * initComponent must run before initData and initClickListner, because both use the views it
 * finds.
 */
package com.sellalin.winterjacket;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalin.winterjacket.adapter.TextStyleAdapter;
import com.sellalin.winterjacket.utility.GradientManager;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;
import java.util.Random;

public class AddTextActivity extends BaseActivity {

    /**
     * Latest text from the edit box, refreshed on every keystroke and read again when ok is
     * pressed.
     */
    String text;

    ImageView ic_img_back;
    ImageView img_ok;
    private EditText edtText;
    public TextView txtName;
    private ImageView imgBold;
    private ImageView imgNormal;
    private ImageView imgItalic;
    private ImageView imgBoldItalic;
    private ImageView imgPickColor;
    private ImageView imgColorEffect;
    RecyclerView recyclerTextStyle;
    public GridLayoutManager gridLayoutManager;
    public ArrayList<Typeface> mTextStyle;
    public TextStyleAdapter textStyleAdapter;
    /**
     * Family passed to every style button; it is public and not assigned here, and a null family
     * makes setTypeface fall back to a default family with the requested style.
     */
    public Typeface typeface;
    SeekBar seekBarOpacity;
    /**
     * Holds the Typeface style constant last chosen: 0 normal, 1 bold, 2 italic, 3 bold italic.
     */
    public int fontStyle = 0;
    LinearLayout lnvImageStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below keep this order because initData and initClickListner dereference the
        // views that initComponent looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_text_activity);
        displayIntrestial();
        showBanner();
        initComponent();
        initData();
        initClickListner();
    }
    /**
     * Starting colour for the picker dialog, replaced each time the picker's ok button is pressed.
     */
    int selectedColor = Color.WHITE;

    private Shader shader;
    private int mHeight;
    private int mWidth;

    @Override
    public void initComponent() {
        ic_img_back = findViewById(R.id.ic_img_back);
        img_ok = findViewById(R.id.img_ok);
        edtText = findViewById(R.id.edtText);
        txtName = findViewById(R.id.txtName);
        imgBold = findViewById(R.id.imgBold);
        imgNormal = findViewById(R.id.imgNormal);
        imgItalic = findViewById(R.id.imgItalic);
        imgBoldItalic = findViewById(R.id.imgBoldItalic);
        imgPickColor = findViewById(R.id.imgPickColor);
        imgColorEffect = findViewById(R.id.imgColorEffect);
        recyclerTextStyle = findViewById(R.id.recyclerTextStyle);
        seekBarOpacity = findViewById(R.id.seekBarOpacity);
        lnvImageStyle = findViewById(R.id.lnvImageStyle);
        // A one-span grid laid out horizontally shows the font samples as a single scrolling row.
        gridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false);
        recyclerTextStyle.setLayoutManager(gridLayoutManager);
    }

    @Override
    void initAddListner() {
    }

    public void initData() {
        mTextStyle = new ArrayList<Typeface>();
        // Loops i from 1 to 15, loading fonts/1.ttf through fonts/15.ttf, so list position 0 holds
        // 1.ttf and position 14 holds 15.ttf.
        for (int i = 1; i < 16; i++) {
            Typeface typeface = Typeface.createFromAsset(getAssets(),
                    "fonts/" + i + ".ttf");
            mTextStyle.add(typeface);
        }
        textStyleAdapter = new TextStyleAdapter(AddTextActivity.this, mTextStyle);
        recyclerTextStyle.setAdapter(textStyleAdapter);
    }


    public void initClickListner() {

        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors each edit into the preview, so txtName always shows the current input.
                text = s.toString();
                txtName.setText(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        seekBarOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                displayIntrestial();
                // Maps the bar position to a view alpha, for example progress 50 gives 0.5 and
                // progress 0 hides the preview.
                float alpha = (float) progress / 100;
                Log.e("Alpha", alpha + "      " + progress);
                txtName.setAlpha(alpha);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                displayIntrestial();
            }
        });

        imgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontStyle = 1;
                // Uses the constant Typeface.BOLD, which has the same value 1 just stored in
                // fontStyle.
                txtName.setTypeface(typeface, Typeface.BOLD);
                displayIntrestial();
            }
        });

        imgBoldItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontStyle = 3;
                // The other style buttons pass fontStyle itself, relying on 2 and 3 matching
                // Typeface.ITALIC and BOLD_ITALIC.
                txtName.setTypeface(typeface, fontStyle);
                displayIntrestial();
            }
        });

        imgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontStyle = 2;
                txtName.setTypeface(typeface, fontStyle);
                displayIntrestial();
            }
        });

        imgNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fontStyle = 0;
                txtName.setTypeface(typeface, fontStyle);
                displayIntrestial();
            }
        });

        imgPickColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a flower-wheel picker seeded with selectedColor; only the positive button
                // changes the preview.
                ColorPickerDialogBuilder
                        .with(AddTextActivity.this)
                        .setTitle("Apply Frames Effect")
                        .initialColor(selectedColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                                Toast.makeText(
                                        AddTextActivity.this,
                                        "onColorSelected: 0x" + Integer.toHexString(selectedColor),
                                        Toast.LENGTH_SHORT);
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // The listener parameter hides the field of the same name, so the
                                // outer instance is named to store the chosen colour.
                                AddTextActivity.this.selectedColor = selectedColor;
                                // Clears any gradient first, because a shader on the paint takes
                                // precedence over the text colour and would hide the new colour.
                                txtName.getPaint().setShader(null);
                                txtName.setTextColor(AddTextActivity.this.selectedColor);
                                displayIntrestial();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Handle cancel
                                displayIntrestial();
                            }
                        })
                        .build()
                        .show();

            }
        });

        imgColorEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    displayIntrestial();
                    // Sizes the gradient to the preview as it is now, so text typed later keeps a
                    // gradient of the old size.
                    mWidth = txtName.getWidth();
                    mHeight = txtName.getHeight();
                    Point size = new Point(mWidth, mHeight);
                    mGradientManager = new GradientManager(AddTextActivity.this, size);
                    // nextInt(3) yields 0, 1 or 2, giving linear, radial or sweep gradients an
                    // equal chance.
                    final int index = mRandom.nextInt(3);
                    if (index == 0) {
                        shader = mGradientManager.getRandomLinearGradient();
                    } else if (index == 1) {
                        shader = mGradientManager.getRandomRadialGradient();
                    } else {
                        shader = mGradientManager.getRandomSweepGradient();
                    }
                    // Switches the preview to a software layer before its paint receives the
                    // shader.
                    txtName.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    Paint paint = txtName.getPaint();
                    paint.setShader(shader);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        img_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtText.setError(null);
                text = edtText.getText().toString();
                // Empty input does not finish the screen; the red hint stays visible until text is
                // entered.
                if (text.length() < 1) {
                    edtText.setHintTextColor(Color.RED);
                    edtText.setHint("Please input text");
                } else {
                    lnvImageStyle.setDrawingCacheEnabled(true);

                    // Without it the view will have a dimension of 0,0 and the bitmap will be null
                    lnvImageStyle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // Lays the container out at its natural measured size, so the snapshot covers
                    // exactly that area from the origin.
                    lnvImageStyle.layout(0, 0, lnvImageStyle.getMeasuredWidth(), lnvImageStyle.getMeasuredHeight());

                    lnvImageStyle.buildDrawingCache(true);
                    // Takes the bitmap from the drawing cache before caching is switched off on
                    // the next line.
                    Bitmap b = Bitmap.createBitmap(lnvImageStyle.getDrawingCache());
                    lnvImageStyle.setDrawingCacheEnabled(false);
                    session.setBmpTextSticker(b);

                    // Reuses the launching intent as the result, adding the text under the key
                    // "text" for the caller.
                    Intent intent = getIntent();
                    intent.putExtra("text", text);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        ic_img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with no data, so the caller receives a cancelled result and no sticker
                // is stored.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Rebuilt on each colour-effect click with the preview's current size.
     */
    private GradientManager mGradientManager;
    /**
     * Shared source that picks the gradient kind on each colour-effect click.
     */
    private Random mRandom = new Random();
}
