/*
 * Start screen whose only button opens the camera screen; the layout must be set before
 * initComponent finds btnStart, and initAddListner needs btnStart already found.
 */
package com.sellalin.winterjacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MenuActivity extends BaseActivity {

    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_activity);
        showBanner();
        initComponent();
        initAddListner();
    }

    @Override
    void initComponent() {
        btnStart = findViewById(R.id.btnStart);
    }

    @Override
    void initAddListner() {
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MenuActivity.this is needed because plain this inside the listener is the
                // anonymous listener, not a Context.
                startActivity(new Intent(MenuActivity.this, CameraActivity.class));
            }
        });
    }
}
