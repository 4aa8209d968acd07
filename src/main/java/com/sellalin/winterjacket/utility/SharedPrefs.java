/*
 * Static helpers that store and read int values in the app's default shared preferences, writing
 * asynchronously through apply.
 */
package com.sellalin.winterjacket.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefs {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void save(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean contain(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static int getInt(Context context, String key) {
        // An absent key reads as 0, so call contain to tell it from a stored 0.
        return prefs(context).getInt(key, 0);
    }
}
