/*
 * Throttles taps app-wide with one shared timestamp, so a tap on any screen counts against the
 * next tap on every screen.
 */
package com.galvovex.jingmen.digital.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a click that comes within {@link #MIN_INTERVAL_MS} of the last accepted one
 * counts as a fast click and is to be ignored by the caller.
 */
public class ClickGuard {

    /**
     * Measured on the elapsedRealtime clock, so changes to the wall clock do not affect it.
     */
    private static final long MIN_INTERVAL_MS = 500;
    /**
     * Zero means no tap accepted yet. Only accepted taps move it, so a burst of taps is measured
     * from its first tap.
     */
    private static long lastClickTime;

    /** True when this click follows the last accepted one too soon; otherwise it is accepted. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last click (a new process's clock, as each test has) is no fast click.
        if (lastClickTime != 0 && now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        // Rejected taps never reach this line, so they do not extend the quiet period.
        lastClickTime = now;
        return false;
    }

    /**
     * Same test and same clock as isFastClick, so asking two of these for one tap makes the second
     * see a fast click.
     */
    public static boolean isBlocked() {
        return isFastClick();
    }

    public static boolean isDoubleClick() {
        return isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
