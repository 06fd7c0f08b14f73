/*
 * Maps each char of a string to exactly one char, so the output is as long as the input. ASCII
 * passes through unchanged. Any other char is encoded to GB2312 by code(), and initial() finds the
 * block of blockCodes that the code falls in and returns the letter at the same index of INITIALS.
 * The block codes are computed once, in the private constructor of the single shared instance.
 */
package com.galvovex.jingmen.common.pinyin;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into its pinyin initials ("中国大陆" -> "zgdl"), for the letter index of a
 * name list. It rests on GB2312, whose first-level characters (the 3755 common ones) are in
 * pinyin order: the first character of each initial marks where that initial's block starts.
 * Other characters (letters, digits, rarer Chinese characters) stay as they are.
 */
public class PinyinConverter {

    /** The first GB2312 character of each initial, in order: 啊 a, 芭 b, 擦 c ... 匝 z. */
    private static final String BLOCK_STARTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * Holds one letter for each entry of BLOCK_STARTS, at the same index, so the two strings must
     * keep equal length and order; there are no i, u or v blocks.
     */
    private static final String INITIALS = "abcdefghjklmnopqrstwxyz";
    /** The last first-level character, 座. */
    private static final int LEVEL_ONE_END = 0xD7F9;

    private static final PinyinConverter INSTANCE = new PinyinConverter();

    private final Charset gb2312 = Charset.forName("GB2312");
    /**
     * Filled in the constructor, which runs after the gb2312 field initializer, so code() already
     * has its charset there.
     */
    private final int[] blockCodes = new int[BLOCK_STARTS.length()];

    private PinyinConverter() {
        for (int i = 0; i < blockCodes.length; i++) {
            blockCodes[i] = code(BLOCK_STARTS.charAt(i));
        }
    }

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // ASCII below 0x80 is kept without encoding; GB2312 gives it one byte, so code() would
            // return -1 for it anyway.
            result.append(c < 0x80 ? c : initial(c));
        }
        return result.toString();
    }

    private char initial(char c) {
        int code = code(c);
        // Codes below the first block start (GB2312 symbols, or -1 for chars GB2312 lacks) and
        // codes past LEVEL_ONE_END keep the original char.
        if (code < blockCodes[0] || code > LEVEL_ONE_END) {
            return c;
        }
        int block = 0;
        // Walks to the last block whose start is at or below code; the starts ascend, so that
        // block holds the char. Example: 中 comes after 匝's code and not past 座, so block climbs to
        // 22 and the result is 'z'.
        while (block + 1 < blockCodes.length && code >= blockCodes[block + 1]) {
            block++;
        }
        return INITIALS.charAt(block);
    }

    /** The character's two-byte GB2312 code, or -1 when GB2312 has no such character. */
    private int code(char c) {
        // String.getBytes replaces an unmappable char with a one-byte substitute, so the length
        // check below also catches chars GB2312 lacks.
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        if (bytes.length != 2) {
            return -1;
        }
        // Masking with 0xff stops the signed bytes from sign-extending; the first byte becomes the
        // upper eight bits.
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }
}
