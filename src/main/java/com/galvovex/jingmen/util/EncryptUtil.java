/*
 * Hashes text with MD5 into a 32-character lower-case hex string, Base64-encodes UTF-8 text on one
 * line, and draws numeric codes from SecureRandom.
 */
package com.galvovex.jingmen.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Passwords are sent and kept only as {@link #encrypt(String)} gives them (the MD5 of the text as
 * lower-case hex, the same every time, so a stored one can be compared with a new one);
 * {@link #encode(String)} is Base64; {@link #randomCode(int)} makes a verification code.
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        if (text == null) {
            // Null hashes to the empty string, not to the digest of an empty text.
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formatting a Byte with %02x treats it as unsigned, so a negative byte such as -1
                // gives "ff". Every byte yields exactly two digits.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encode(String text) throws java.security.GeneralSecurityException {
        try {
            // NO_WRAP keeps the output free of line breaks.
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A code of the given number of random digits. */
    public static String randomCode(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each position is 0 to 9 independently, so leading zeros occur; keep the result as a
            // string.
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
