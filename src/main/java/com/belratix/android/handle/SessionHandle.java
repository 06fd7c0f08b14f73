/*
 * Names the current session by its start time, kept in the private preferences file mana_session
 * together with the time of the most recent call, which every call updates.
 */
package com.belratix.android.handle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The session a behaviour belongs to, named by its start time: a new session starts when no
 * behaviour has come for sessionTimeout seconds (30 minutes unless configured).
 */
public class SessionHandle {

    private static final String PREFS = "mana_session";

    public static synchronized String getSessionTime(Context context, ConfigHandle configHandle) {
        long timeout = 1800;
        String configured = configHandle == null ? null : configHandle.getCfgByKey("sessionTimeout");
        if (configured != null) {
            try {
                timeout = Long.parseLong(configured.trim());
            } catch (NumberFormatException e) {
                // the default stays
            }
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long start = sp.getLong("start", 0);
        // Example with the default 1800 seconds: the last call was at 10:00 and it is now 10:31;
        // the 31-minute gap exceeds 1,800,000 ms, so a new session starts now, while at 10:20 the
        // old start would be kept. A missing or non-numeric sessionTimeout leaves 1800.
        if (start == 0 || now - sp.getLong("last", 0) > timeout * 1000) {
            start = now;
        }
        sp.edit().putLong("start", start).putLong("last", now).apply();
        return String.valueOf(start);
    }
}
