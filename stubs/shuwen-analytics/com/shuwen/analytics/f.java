/*
 * Stand-in for the event entry of the Shuwen (Xinhua) news analytics SDK (com.shuwen.analytics, not
 * served by any registry reachable here). The app knows the class and its methods only by their shrunk
 * names f and a, so they keep them. A plain stand-in: there is no analytics server here, so an event
 * (name and parameters, sent now or batched) is only written to the log.
 */
package com.shuwen.analytics;

import android.util.Log;

import java.util.Map;

public class f {

    private static final String TAG = "ShuwenAnalytics";

    private f() {
    }

    public static void a(String event, Map<String, String> params) {
        a(event, params, false);
    }

    public static void a(String event, Map<String, String> params, boolean uploadNow) {
        Log.d(TAG, (uploadNow ? "event (now) " : "event ") + event + " " + params);
    }
}
