/*
 * Reads device facts for behaviour records from platform services, each returned as a string. A
 * missing service, permission or value gives the empty string, except in getNettype, which answers
 * with the text "null" when nothing is connected.
 */
package com.belratix.android.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * What the behaviour records say about the device: screen, device id, system, network, mobile
 * station and position.
 */
public class AndroidUtils {

    /** The screen resolution as "width*height" in pixels. */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a display of 1080 by 1920 pixels gives "1080*1920"; the values follow the
        // current orientation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** The device's id (the system's ANDROID_ID; the IMEI itself is not readable by apps). */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null from the settings provider becomes the empty string, so callers can concatenate the
        // result.
        return id == null ? "" : id;
    }

    public static boolean isEmptyString(String value) {
        // Text made only of whitespace counts as empty.
        return value == null || value.trim().length() == 0;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneDevBuild() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The mobile network's operator code (MCC+MNC) and name, "" without a phone. */
    public static String buildStatitionInfo4Behaviour(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // No telephony service, or an empty operator code as when the device is not registered on
        // a mobile network, gives the empty string.
        if (tm == null || isEmptyString(tm.getNetworkOperator())) {
            return "";
        }
        // The operator code and the operator name are joined by a single comma.
        return tm.getNetworkOperator() + "," + tm.getNetworkOperatorName();
    }

    /** The last known position as "latitude,longitude", "" without the permission or a fix. */
    public static String getGpsInfo(Context context) {
        // Coarse location is enough here because only the network provider is asked.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only the last cached fix is read, so no location request is started; the fix can be
            // old or absent.
            Location location = lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return location == null ? "" : location.getLatitude() + "," + location.getLongitude();
        } catch (SecurityException e) {
            return "";
        }
    }

    /** "WIFI", "MOBILE" (any other connected type by its name) or "null" when not connected. */
    public static String getNettype(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Callers compare against the text "null"; DataSendHandle.canSend treats it as no network.
        if (info == null || !info.isConnected()) {
            return "null";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any other connected type, for example Ethernet, is reported by the platform's name for
        // that type.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : info.getTypeName();
    }
}
