package com.galvovex.jingmen.util;

import android.content.Context;

import com.galvovex.jingmen.ReaderApplication;

/**
 * Whether the app is showing (isAppForeground/isAppReady) and whether it is online
 * (isConnected/isNetworkConnected).
 */
public class AppStateUtils {

    public static boolean isAppForeground() {
        ReaderApplication app = ReaderApplication.getInstace();
        return app != null && app.isAppOnForeground3(app);
    }

    public static boolean isAppReady() {
        return isAppForeground();
    }

    public static boolean isConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isConnected(context);
    }
}
