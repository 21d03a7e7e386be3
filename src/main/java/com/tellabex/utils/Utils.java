/*
 * Wraps one private SharedPreferences file for string and boolean settings, and loads Typefaces
 * from assets by file name. Every write uses commit, which finishes before returning, so a value
 * read right after saving is already there.
 */
package com.tellabex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

/** Settings kept in one preferences file, and fonts loaded from the app's assets. */
public class Utils {

    private static final String USER_DEFAULTS = "UserDefaults";

    /**
     * Every accessor goes through this, so all keys share one file. Other files, such as SavedDate
     * or the default preferences, are not reached here.
     */
    private static SharedPreferences userDefaults(Context context) {
        return context.getSharedPreferences(USER_DEFAULTS, Context.MODE_PRIVATE);
    }

    public static void saveToUserDefaults(Context context, String key, String value) {
        userDefaults(context).edit().putString(key, value).commit();
    }

    /** Returns the saved string, or null when none is saved. */
    public static String getFromUserDefaults(Context context, String key) {
        return userDefaults(context).getString(key, null);
    }

    public static void saveBooleanToUserDefaults(Context context, String key, boolean value) {
        userDefaults(context).edit().putBoolean(key, value).commit();
    }

    /** Returns the saved flag, or false when none is saved. */
    public static boolean getBooleanFromUserDefaults(Context context, String key) {
        return userDefaults(context).getBoolean(key, false);
    }

    public static Typeface getTypeface(String fontFile, Context context) {
        // No caching is done: each call builds a new Typeface from the asset file.
        return Typeface.createFromAsset(context.getAssets(), fontFile);
    }
}
