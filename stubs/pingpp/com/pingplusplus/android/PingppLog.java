/*
 * Stand-in for com.pingplusplus.android.PingppLog (Ping++ payment SDK, not served by any registry
 * reachable here): the SDK's debug-log switch.
 */
package com.pingplusplus.android;

public class PingppLog {

    /**
     * Logs nothing here, unlike Ping++.
     */
    public static boolean DEBUG = false;

    private PingppLog() {
    }
}
