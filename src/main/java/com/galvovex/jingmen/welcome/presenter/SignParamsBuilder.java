/*
 * Appends five URL-encoded values to the fixed config address in this order: sid, uid, deviceID,
 * source, sign.
 */
package com.galvovex.jingmen.welcome.presenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the signed URL of the app-config request (sent with ApiService.submit).
 */
public class SignParamsBuilder {

    private static final String CONFIG_URL = "https://reader-api.example/api/getConfig?";

    public static SignParamsBuilder builder() {
        return new SignParamsBuilder();
    }

    public String build(String sid, String uid, String deviceID, String source, String sign) {
        return CONFIG_URL + "sid=" + encode(sid) + "&uid=" + encode(uid) + "&deviceID=" + encode(deviceID)
                + "&source=" + encode(source) + "&sign=" + encode(sign);
    }

    private static String encode(String value) {
        if (value == null) {
            // A null value becomes an empty parameter, so a null uid yields "uid=" instead of
            // failing.
            return "";
        }
        try {
            // Encoding keeps characters such as + and = in the sign intact: a+b= becomes a%2Bb%3D.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
