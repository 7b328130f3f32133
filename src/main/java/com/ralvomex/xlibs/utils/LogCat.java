/*
 * Sends messages to android.util.Log, under one fixed tag or a tag the caller passes to the
 * three-argument e, but only while the static debug flag is true. The "" + msg concatenation turns
 * a null message into the text "null" instead of failing.
 */
package com.ralvomex.xlibs.utils;

import android.util.Log;

/**
 * Library log, written only while debug is on (AIJKMallconfig.setDebug).
 */
public class LogCat {
    private static final String TAG = "xlibs";
    /**
     * This flag is static, so one setting covers every caller in the process. It stays false until
     * setDebug is called.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        if (debug) Log.i(TAG, "" + msg);
    }

    public static void w(String msg) {
        if (debug) Log.w(TAG, "" + msg);
    }

    public static void e(String msg) {
        if (debug) Log.e(TAG, "" + msg);
    }

    public static void e(String msg, Throwable tr) {
        if (debug) Log.e(TAG, "" + msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debug) Log.e(tag, "" + msg, tr);
    }
}
