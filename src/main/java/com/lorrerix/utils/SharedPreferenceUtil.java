/*
 * Static helpers that read and write strings and booleans in one private preferences file, which
 * is opened by name on every call.
 */
package com.lorrerix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App state kept in one preferences file.
 */
public class SharedPreferenceUtil {
    private static final String PREFS_NAME = "vetlove_prefs";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringInSP(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate read sees the new value.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getStringFromSP(Context context, String key) {
        // A missing key reads as null, so callers must handle an absent string.
        return getPrefs(context).getString(key, null);
    }

    public static void saveBooleanInSP(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanFromSP(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }
}
