/*
 * An immutable pair of strings set once in the constructor. Either string may be null, since the
 * constructor stores what it is given without checks.
 */
package com.galvovex.jingmen.newsdetail.bean;

/**
 * Two strings that belong together (a read-aloud segment: its index and its text).
 */
public class StringPair {
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
