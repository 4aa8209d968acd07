/*
 * Helpers bound to one Context: a network check, reading the frame list JSON from assets, and
 * showing a progress dialog or an alert.
 */
package com.sellalin.winterjacket.utility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AppUtility {

    private Context context;
    private ProgressDialog progressDialog;

    public AppUtility(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    // The frame list shipped in assets
    public String getTemplateJson() {
        try {
            InputStream inputStream = context.getAssets().open("template.json");
            // The \A delimiter matches only the start of input, so next() returns the whole stream
            // as one string.
            String json = new Scanner(inputStream, "UTF-8").useDelimiter("\\A").next();
            inputStream.close();
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error, callers get an empty JSON object instead of an exception.
            return "{}";
        }
    }

    public void showProgressDialog() {
        progressDialog = ProgressDialog.show(context, null, "Please wait...", true);
    }

    public void hideProgressDialog() {
        // The null check lets hide run before any show without failing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void createAlertDialog(String title, String message, String button) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }

    public static int getScreenWidth() {
        // System resources need no Context, which is why this method can be static.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
