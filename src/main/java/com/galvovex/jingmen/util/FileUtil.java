/*
 * Normalises article text before it is shown as HTML.
 */
package com.galvovex.jingmen.util;

/**
 * Article text ready for Html.fromHtml: never null, and a plain text (one without tags) keeps its
 * line breaks as {@code <br/>}.
 */
public class FileUtil {

    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        String text = content.trim();
        // Any "<" followed by a letter or slash counts as a tag, so "a < b" stays plain text.
        if (text.matches("(?s).*<[a-zA-Z/][^>]*>.*")) {
            return text;
        }
        // CRLF is reduced first, so "a\r\nb" gives one break, "a<br/>b", not two.
        return text.replace("\r\n", "\n").replace("\n", "<br/>");
    }
}
