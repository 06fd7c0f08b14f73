/*
 * Gives one device id per process: a random UUID is made on the first ever use, saved in the
 * sdk_device preferences, and read back from them in later processes.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The device that reports: an id made on first use and kept in the app's preferences. */
public class DeviceInfo {

    private static DeviceInfo instance;

    public final String id;

    private DeviceInfo(String id) {
        this.id = id;
    }

    /**
     * Synchronized so that concurrent first calls share one id. After the first call the context
     * is ignored and the cached instance is returned, which is why FreshProcess clears instance
     * between tests.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences("sdk_device", Context.MODE_PRIVATE);
            String id = sp.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("id", id).apply();
            }
            instance = new DeviceInfo(id);
        }
        return instance;
    }
}
