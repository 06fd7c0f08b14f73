/*
 * Sends SDK messages to the Android log under one tag; debug lines depend on a process-wide flag,
 * and errors do not.
 */
package com.belratix.android.tools;

import android.util.Log;

/**
 * The behaviour SDK's log: lines go to the Android log under one tag while the debug mode
 * (MAgent.setDebugMode) is on; errors always do.
 */
public class LogUtil {

    private static final String TAG = "MAgent";

    /**
     * Starts as true, so debug lines appear until setDebug(false) is called.
     */
    static boolean debug = true;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void log(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
