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

    public static String getIdString(Map<String, ?> map, String key) {
        return getString(map, key);
    }
}
