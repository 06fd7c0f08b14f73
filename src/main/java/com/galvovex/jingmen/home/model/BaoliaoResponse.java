/*
 * Gson model of the reply to a submitted tip-off.
 */
package com.galvovex.jingmen.home.model;

import com.google.gson.Gson;

/**
 * The answer to a submitted tip-off: {success, msg}.
 */
public class BaoliaoResponse {
    public boolean success;
    public String msg;

    /**
     * Unlike the other models, malformed JSON throws here instead of returning null; a null or
     * empty string gives null.
     */
    public static BaoliaoResponse objectFromData(String str) {
        return new Gson().fromJson(str, BaoliaoResponse.class);
    }
}
