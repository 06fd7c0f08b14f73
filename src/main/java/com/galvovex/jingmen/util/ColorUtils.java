package com.galvovex.jingmen.util;

/**
 * Colours as the theme keeps them: "#RRGGBB".
 */
public class ColorUtils {

    /** The colour as "#RRGGBB" (the alpha is dropped). */
    public static String toHexString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    public static String toHexColor(int color) {
        return toHexString(color);
    }
}
