/*
 * Looks settings up in the app's manifest meta-data on every call, through one process-wide
 * instance that holds only the application context, so no activity is kept alive by it. Values of
 * any type come back as strings, and MANA_APPV falls back to the package's version name.
 */
package com.belratix.android.handle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belratix.android.tools.LogUtil;

/**
 * The SDK's settings, read from the app's manifest meta-data: MANA_APPKEY, MANA_CHANNEL,
 * sendPolicy (BATCH or INTERVAL), sendNet (WIFI or ALL), sendInterval (seconds), sessionTimeout
 * (seconds); MANA_APPV is the app's version name unless the meta-data names one.
 */
public class ConfigHandle {

    private static ConfigHandle instance;

    private final Context context;

    private ConfigHandle(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigHandle getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigHandle(context);
        }
        return instance;
    }

    /** The setting, or null when the app names none. */
    public String getCfgByKey(String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // String.valueOf turns a number the manifest stored as an integer, such as a
            // sendInterval of 30, into the text "30".
            if (meta != null && meta.get(key) != null) {
                return String.valueOf(meta.get(key));
            }
            if ("MANA_APPV".equals(key)) {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logException(e);
        }
        return null;
    }
}
