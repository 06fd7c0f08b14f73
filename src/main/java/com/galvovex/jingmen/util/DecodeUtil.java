/*
 * Passes a configured value through unchanged: decode(x) returns x itself, including null.
 */
package com.galvovex.jingmen.util;

/**
 * Reads a configured value that the app keeps in an encoded form. This build decodes nothing:
 * the value is returned as it is given.
 */
public class DecodeUtil {

    public static String decode(String value) {
        return value;
    }
}
