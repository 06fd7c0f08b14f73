/*
 * Maps JSON text onto one class with a fresh Gson, catching every exception so malformed input
 * returns null.
 */
package com.galvovex.jingmen.util;

import com.google.gson.Gson;

/**
 * JSON to objects with Gson; null when the text is not the JSON of that type.
 */
public class GsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
