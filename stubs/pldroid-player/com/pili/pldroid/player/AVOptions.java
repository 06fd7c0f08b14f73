/*
 * Stand-in for com.pili.pldroid.player.AVOptions (Qiniu PLDroidPlayer, not served by any registry
 * reachable here): the options a PLVideoTextureView is given, by key ("timeout", "mediacodec",
 * "live-streaming", "start-position", ...). The stand-in player reads "start-position" (ms).
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final String KEY_CACHE_DIR = "cache-dir";
    /** "mediacodec" value: software decoding (1 is hardware). */
    public static final int MEDIA_CODEC_SW_DECODE = 0;

    private final Map<String, Object> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }

    /** The integer option of that key, or defaultValue when it isn't set. */
    public int getInteger(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
