/*
 * Null-tolerant helpers for strings the server sends: emptiness tests, entity decoding for
 * display, lenient int parsing, http(s) detection, URL query parsing with Uri.decode, paragraph
 * splitting, clipboard copy and random text. Most null inputs yield false, 0, an empty string or
 * an empty collection rather than an exception.
 */
package com.galvovex.jingmen.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * String helpers used across the app. Some functions stand under several names:
 * clean/cleanText/formatText/formatTitle/toDisplayText, toInt/parseInt, isValidUrl/isUrl/isInvalidText,
 * parseUrlParams/getUrlParams, splitText/splitToList, isEmpty/isNull.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNull(String str) {
        return isEmpty(str);
    }

    public static boolean isBlank(String str) {
        // Whitespace-only counts as blank, unlike isEmpty: "  " is blank but not empty.
        return str == null || str.trim().length() == 0;
    }

    /** True for a non-empty string of digits only. */
    public static boolean isNumeric(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits. A sign or a decimal point, as in
            // "-1" or "1.5", makes the result false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A title or abstract ready to show: never null, HTML entities that the server leaves in the
     * text decoded, surrounding white space removed.
     */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        // &amp; is decoded last, so an escaped entity decodes one level only: "&amp;lt;" becomes
        // "&lt;", not "<". Only these six entities are handled.
        return text.replace("&nbsp;", " ")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .trim();
    }

    public static String clean(String text) {
        return formatText(text);
    }

    public static String cleanText(String text) {
        return formatText(text);
    }

    public static String formatTitle(String text) {
        return formatText(text);
    }

    public static String toDisplayText(String text) {
        return formatText(text);
    }

    /** The value as an int; 0 when it is null or not a number. */
    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        try {
            // Whole numbers only, after trimming: " 42 " gives 42, while "12.5" or a value beyond
            // int range gives 0.
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    /** True for an http(s) address. */
    public static boolean isValidUrl(String str) {
        if (isBlank(str)) {
            return false;
        }
        String s = str.trim().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }

    public static boolean isUrl(String str) {
        return isValidUrl(str);
    }

    /** A text that is no real title: an address (a page without a title shows its URL). */
    public static boolean isInvalidText(String str) {
        return isValidUrl(str);
    }

    /** The query parameters of a URL; empty when it has none. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        // A null or empty URL, or one without "?", gives an empty map that can still be modified.
        if (isEmpty(url)) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        String query = url.substring(start + 1);
        // A fragment ends the query: "a?x=1#top" yields x=1, not "1#top".
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Example: "p?x=1&y&z=%20" gives x="1", y="" and z=" ". A repeated key keeps its last
        // value.
        for (String pair : query.split("&")) {
            // Empty pieces come from "&&" or a leading "&" and are skipped.
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(Uri.decode(pair), "");
            } else {
                params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    public static HashMap<String, String> getUrlParams(String url) {
        return parseUrlParams(url);
    }

    /**
     * The non-blank paragraphs of a text, split at the separator (a regular expression) or, when
     * it is null, at line breaks.
     */
    public static List<String> splitText(String text, String separator) {
        List<String> paragraphs = new ArrayList<String>();
        if (text == null) {
            return paragraphs;
        }
        // The default splits at any run of CR or LF, so blank lines between paragraphs yield no
        // empty parts. Any remaining blank parts are dropped and the rest are trimmed.
        for (String part : text.split(separator == null ? "[\\r\\n]+" : separator)) {
            if (!isBlank(part)) {
                paragraphs.add(part.trim());
            }
        }
        return paragraphs;
    }

    public static List<String> splitToList(String text, String separator) {
        return splitText(text, separator);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The "text" label names the clip; the copy replaces whatever is on the clipboard.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** Random letters and digits of the given length. */
    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Each of the 62 characters is picked uniformly with java.util.Random. Length 0 gives an
        // empty string, and a negative length throws from the StringBuilder constructor.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
