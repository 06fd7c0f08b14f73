/*
 * Static lookups that turn map values into text or ints without throwing on a null map, a missing
 * key or a null value. The other methods all go through getString, which uses toString() of
 * whatever object is stored.
 */
package com.galvovex.jingmen.common;

import java.util.Map;

/** Reads a value of an article map (or any JSON-like map) as text; "" when the key is absent. */
public class ArticleMapUtil {

    public static String getString(Map<String, ?> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    public static String getValue(Map<String, ?> map, String key) {
        return getString(map, key);
    }

    /** The value as an int; 0 when it is absent or not a number. */
    public static int getInt(Map<String, ?> map, String key) {
        try {
            // The trim lets " 12 " parse as 12. Values such as "12.0" or "" give 0.
            return Integer.parseInt(getString(map, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getIdString(Map<String, ?> map, String key) {
        return getString(map, key);
    }
}
