/*
 * Writes debug and error messages to logcat under the single tag "Game".
 */
package com.misarel.happyfish.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Game";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
