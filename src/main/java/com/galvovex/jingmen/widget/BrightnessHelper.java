/*
 * Reads one system setting through the content resolver of the context it was given.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the system screen brightness (0..255), the start value of a brightness gesture when the
 * window follows the system setting.
 */
public class BrightnessHelper {
    private final Context context;

    public BrightnessHelper(Context context) {
        this.context = context;
    }

    /** The system brightness, 0..255; 255 when the setting can't be read. */
    public int getScreenBrightness() {
        // The default is returned when the setting is missing, so a missing value reads as full
        // brightness.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
    }
}
