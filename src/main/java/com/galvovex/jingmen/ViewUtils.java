/*
 * Returns where a view's top-left corner sits on the whole screen, in pixels, as a new two-element
 * array.
 */
package com.galvovex.jingmen;

import android.view.View;

/**
 * View helpers: where a view stands on the screen.
 */
public class ViewUtils {

    /**
     * The view's left and top on the screen, as {x, y}.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
