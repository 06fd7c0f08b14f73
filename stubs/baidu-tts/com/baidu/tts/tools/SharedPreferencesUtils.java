/*
 * Stand-in for com.baidu.tts.tools.SharedPreferencesUtils (a helper of the Baidu TTS SDK, not served by
 * any registry reachable here), which the app uses as a plain preferences store. A small working
 * replacement over SharedPreferences: getString gives "" for a key never put.
 */
package com.baidu.tts.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static final String PREFS = "baidu_tts_prefs";

    private SharedPreferencesUtils() {
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
