/*
 * Hex-in, hex-out crypto helpers built only on the JDK's javax.crypto and MessageDigest. sign uses
 * the key bytes directly, while encrypt and decrypt first hash the key into a 16-byte AES key.
 * Every text is encoded as UTF-8 both ways, so callers on either side must use UTF-8 too.
 */
package com.galvovex.jingmen.home.presenter;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signatures and the app's shared-key cipher. sign is an HMAC-SHA256 of the message under
 * the key; encrypt/decrypt are AES (ECB, PKCS5 padding) under the MD5 of the key. All results are
 * lower-case hex, so they go into URLs as they are.
 */
public class SignUtil {

    /**
     * A looked-up Charset instead of a name, so getBytes does not throw the checked
     * UnsupportedEncodingException.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String sign(String key, String msg) throws GeneralSecurityException {
        // HMAC pads its key with zero bytes, so an empty key gives the same MAC as one zero byte;
        // SecretKeySpec only refuses the empty array.
        byte[] keyBytes = key == null || key.length() == 0 ? new byte[1] : key.getBytes(UTF_8);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
        // HMAC-SHA256 gives 32 bytes, so the result is always 64 hex characters.
        return toHex(mac.doFinal(msg.getBytes(UTF_8)));
    }

    public static String encrypt(String key, String data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
        // PKCS5 padding always adds 1 to 16 bytes. A 3-byte text becomes one 16-byte block, that
        // is 32 hex characters, and a 16-byte text becomes 64.
        return toHex(cipher.doFinal(data.getBytes(UTF_8)));
    }

    public static String decrypt(String key, String data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
        // Wrong key or damaged text usually fails the padding check and throws, as
        // BadPaddingException is a GeneralSecurityException.
        return new String(cipher.doFinal(fromHex(data)), UTF_8);
    }

    private static SecretKeySpec aesKey(String key) throws GeneralSecurityException {
        // MD5 always yields 16 bytes, so any key length ends as an AES-128 key. A null key hashes
        // the same as "".
        byte[] digest = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes(UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask is needed because b >> 4 sign-extends; for byte -1 (0xff) both digits are
            // 15, giving "ff". Digits come out lower case.
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    private static byte[] fromHex(String hex) throws GeneralSecurityException {
        // An odd length cannot encode whole bytes, so it is rejected before any decoding.
        if (hex == null || hex.length() % 2 != 0) {
            throw new GeneralSecurityException("not a cipher text");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit accepts both cases and returns -1 for any non-hex character.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new GeneralSecurityException("not a cipher text");
            }
            // Example: "a3" gives 10 << 4 | 3 = 163, stored as byte -93.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
