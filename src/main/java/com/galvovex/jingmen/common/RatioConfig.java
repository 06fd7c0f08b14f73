/*
 * Maps a picture size code to the width-to-height ratio used to size list pictures, through one
 * shared instance.
 */
package com.galvovex.jingmen.common;

/**
 * Width-to-height ratio of a list picture by its size-scale code (the article's "sizeScale", or
 * 3 for ads and 5 for big pictures): 1 square, 2 4:3, 3 16:9, 4 3:1, 5 2:1; other codes 16:9.
 */
public class RatioConfig {

    private static final RatioConfig INSTANCE = new RatioConfig();

    public static RatioConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Height is width divided by the ratio, so a code-2 picture 300 pixels wide is about 225 tall.
     * Unknown codes fall through to 16:9.
     */
    public float getRatio(int scaleCode) {
        switch (scaleCode) {
            case 1:
                return 1f;
            case 2:
                return 1.3334f;
            case 4:
                return 3f;
            case 5:
                return 2f;
            case 3:
            default:
                return 1.7778f;
        }
    }
}
