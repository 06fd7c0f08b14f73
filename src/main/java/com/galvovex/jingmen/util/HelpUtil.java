/*
 * Decides whether the guide pages should appear by comparing the app's versionCode with the one
 * last stored in the private "help" preferences.
 */
package com.galvovex.jingmen.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Whether the guide pages are due: once per installed version of the app.
 */
public class HelpUtil {

    private static final String PREFS = "help";
    private static final String KEY_SHOWN_VERSION = "shown_version";

    /**
     * True when the guide has not been shown for this version yet; with {@code markShown} it then
     * counts as shown.
     */
    public static boolean shouldShowHelp(Context context, boolean markShown) {
        int version = 0;
        try {
            // If the package lookup fails, version stays 0 and is compared and stored like any
            // other value.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Due on the first run or after any version change, e.g. stored 5 and installed 6; a
        // downgrade also makes it due.
        boolean due = !prefs.contains(KEY_SHOWN_VERSION) || prefs.getInt(KEY_SHOWN_VERSION, 0) != version;
        if (due && markShown) {
            prefs.edit().putInt(KEY_SHOWN_VERSION, version).apply();
        }
        return due;
    }
}
