/*
 * Writes messages to the Android log under one fixed tag: debug and log both write at debug level,
 * error and e at error level, and i at info level.
 */
package com.melmeria.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
