/*
 * Changes the status bar through the activity's window flags and the decor view's system UI
 * visibility bits. Colouring clears the translucent-status flag and lets the window draw the bar
 * background itself. The transparent mode does the same but lays content out full screen beneath a
 * clear bar. The icon modes only toggle the light-status-bar bit and keep all other bits, so they
 * can be combined with either of the others in any order.
 */
package com.galvovex.jingmen.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: its colour, a transparent bar with the content drawn beneath it
 * (setTranslucent/setTranslucentStatus/setTransparent/initStatusBar/setStatusBar), and dark icons
 * on a light bar (setLightMode/setStatusBarTextMode/setDefaultStatusBar) or light ones
 * (setDarkMode).
 */
public class StatusBarUtils {

    /** Colours the status bar. */
    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 255);
    }

    /** Colours the status bar with the given opacity (0-255). */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS would overlay the system's own scrim, and without
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the colour set below is not applied.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Only the RGB of color is kept and its own alpha is replaced, e.g. 0x80FF0000 with alpha
        // 255 becomes opaque red.
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /**
     * Colours the status bar over a DrawerLayout, which draws the bar's background itself;
     * {@code alpha} is the transparency (0 = the full colour).
     */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        // The alpha is inverted: alpha 0 gives the full colour and 255 a fully transparent bar;
        // e.g. alpha 55 gives opacity 200.
        int barColor = Color.argb(255 - alpha, Color.red(color), Color.green(color), Color.blue(color));
        setColor(activity, barColor, Color.alpha(barColor));
        if (drawerLayout != null) {
            // The drawer paints its own status bar area, so it is given the same colour as well.
            drawerLayout.setStatusBarBackgroundColor(barColor);
        }
    }

    /** A transparent status bar with the content laid out beneath it. */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR keeps the flags already set; LAYOUT_STABLE keeps the insets steady when bars show or
        // hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucentStatus(Activity activity) {
        setTranslucent(activity);
    }

    public static void setTransparent(Activity activity) {
        setTranslucent(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void setStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    /** Dark status bar icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only adds the bit and leaves the rest unchanged; setDarkMode clears it again.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarTextMode(Activity activity) {
        setLightMode(activity);
    }

    public static void setDefaultStatusBar(Activity activity) {
        setLightMode(activity);
    }

    /** Light status bar icons, for a dark bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
