/*
 * Passes the tag and message straight to Android's debug log.
 */
package com.lorrerix.utils;

import android.util.Log;

public class Trace {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
