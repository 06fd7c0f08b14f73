/*
 * Stand-in for com.igexin.sdk.GTServiceManager (the Getui push SDK, not served by any registry reachable
 * here). The app reads its static context: the application context, set when push is initialised or a
 * push intent service starts.
 */
package com.igexin.sdk;

import android.content.Context;

public class GTServiceManager {

    public static Context context;

    private GTServiceManager() {
    }
}
