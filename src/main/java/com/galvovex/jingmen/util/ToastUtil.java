/*
 * Shows short or long toasts from any thread. Every public method funnels into toast(), which
 * drops null input and either shows the toast at once on the main thread or posts it there through
 * one shared Handler.
 */
package com.galvovex.jingmen.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast; callable from any thread (the toast is posted to the main thread). The short
 * toast stands under several names: show, showShort, showToast, showMessage.
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so a post from any thread runs the toast on
     * the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showLong(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG);
    }

    private static void toast(final Context context, final String msg, final int duration) {
        // A null context or message shows nothing and reports nothing.
        if (context == null || msg == null) {
            return;
        }
        // On the main thread the toast is shown at once; from another thread it is posted, so it
        // appears later and in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }
}
