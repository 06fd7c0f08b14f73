/*
 * Measures download speed for one uid from TrafficStats, keeping the previous byte count and time
 * between calls.
 */
package com.galvovex.jingmen.util;

import android.net.TrafficStats;

/**
 * The app's download speed: the bytes received since the last reading, per second, as text
 * ("12.3 KB/s").
 */
public class NetSpeed {

    private long lastBytes = -1;
    private long lastTime;

    public String getNetSpeed(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        if (bytes == TrafficStats.UNSUPPORTED) {
            bytes = 0;
        }
        long now = System.currentTimeMillis();
        long speed = 0;
        // The first call only records a baseline and reports "0.0 KB/s". E.g. 2048 bytes in 500
        // ms: 2048 * 1000 / 500 = 4096 B/s, shown as "4.0 KB/s".
        if (lastBytes >= 0 && now > lastTime) {
            speed = Math.max(0, bytes - lastBytes) * 1000 / (now - lastTime);
        }
        lastBytes = bytes;
        lastTime = now;
        if (speed >= 1024 * 1024) {
            return String.format("%.1f MB/s", speed / (1024.0 * 1024));
        }
        return String.format("%.1f KB/s", speed / 1024.0);
    }
}
