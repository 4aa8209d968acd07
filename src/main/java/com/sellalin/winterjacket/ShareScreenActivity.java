/*
 * Shows the image whose address arrives in the img_path extra and offers to share it through the
 * system chooser.
 */
package com.sellalin.winterjacket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public class ShareScreenActivity extends BaseActivity {

    ImageView imgShare;
    /**
     * Kept as a field so the share button sends the same URI the preview shows.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_screen_activity);
        showBanner();
        initComponent();
        initAddListner();
    }

    @Override
    void initComponent() {
        imgShare = findViewById(R.id.imgShare);
        imageUri = Uri.parse(getIntent().getStringExtra("img_path"));
        imgShare.setImageURI(imageUri);
    }

    @Override
    void initAddListner() {
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                // The type is always image/jpeg whatever the file is, and the chooser asks the
                // user to pick the receiving app on each share.
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }
}
