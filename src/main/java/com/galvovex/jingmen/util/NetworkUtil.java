/*
 * Answers connectivity questions from the active network reported by ConnectivityManager. A null
 * context, a missing service or no active network counts as not connected.
 */
package com.galvovex.jingmen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state. isNetworkAvailable/isConnected/isNetworkConnected/checkNet tell whether any
 * network is connected; isWifi/isWifiConnected/shouldLoadImages whether it is Wi-Fi (images load
 * over Wi-Fi only when the user asks for that).
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network can be active yet not connected, so isConnected is checked as well.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean checkNet(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi only when that active network is connected and of type TYPE_WIFI; mobile data or
        // ethernet return false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    public static boolean shouldLoadImages(Context context) {
        // Returns true only on Wi-Fi; no user setting about loading images is read here.
        return isWifi(context);
    }
}
