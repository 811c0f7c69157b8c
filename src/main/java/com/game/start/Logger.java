/*
 * Writes text to the error log under the xNative tag whenever the constant DEBUG flag is true.
 */
package com.game.start;

import android.util.Log;

public class Logger {

    private static final String TAG = "xNative";
    private static final boolean DEBUG = true;

    public static void log(String text) {
        if (DEBUG) {
            Log.e(TAG, text);
        }
    }
}
