/*
 * Forwards tagged messages to android.util.Log at debug, info, error, warn or verbose level. Every
 * alias calls one of d, i, e or w, or Log.v directly.
 */
package com.galvovex.jingmen.util;

import android.util.Log;

/**
 * The app's logger: a tag and a message per call, written to the Android log. Several names stand
 * for each level (d/debug/logDebug; i/info/logInfo/log/print; e/error; w/warn; verbose).
 */
public class LogUtil {

    public static void d(String tag, Object msg) {
        // String.valueOf lets any object be passed and turns a null message into "null" instead of
        // failing.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        i(tag, msg);
    }

    /**
     * log and print write at info level, not debug.
     */
    public static void log(String tag, Object msg) {
        i(tag, msg);
    }

    public static void print(String tag, Object msg) {
        i(tag, msg);
    }

    public static void e(String tag, Object msg) {
        // Used by the other utilities, e.g. ColumnJsonParser logs its parse failures here.
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void verbose(String tag, Object msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
