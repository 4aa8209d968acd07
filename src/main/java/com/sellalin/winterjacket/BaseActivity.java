package com.sellalin.winterjacket;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sellalin.winterjacket.utility.AppUtility;
import com.sellalin.winterjacket.utility.Session;

/**
 * Subclasses must call super.onCreate before using appUtility, since it is only set there; session
 * is the one shared instance every screen reads.
 */
public abstract class BaseActivity extends AppCompatActivity {

    Session session = Session.getInstance();
    AppUtility appUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtility = new AppUtility(this);
    }

    /**
     * Every screen shown calls initComponent and then initAddListner after setContentView, so the
     * views they look up exist.
     */
    abstract void initComponent();

    abstract void initAddListner();

    // Stand-in for the ad service: no ad network is built in, so no banner is shown.
    void showBanner() {
    }

    // Stand-in for the ad service: no ad network is built in, so no interstitial is shown.
    void displayIntrestial() {
    }
}
