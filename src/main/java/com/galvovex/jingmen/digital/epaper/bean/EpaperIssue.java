/*
 * A Gson-mapped model of the layouts response. Field names must match the JSON keys exactly,
 * because no naming annotations are used.
 */
package com.galvovex.jingmen.digital.epaper.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * One issue of an e-paper (getPaperLayouts): its date and its layouts (pages), each with its picture
 * and its articles.
 */
public class EpaperIssue {
    public String date;
    public List<Layout> list;

    /**
     * Returns null instead of throwing on malformed JSON. Gson also gives null for a null or empty
     * string, and callers treat a null result as a failed load.
     */
    public static EpaperIssue objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EpaperIssue.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class Layout {
        public int id;
        public int paperID;
        public String date;
        public String name;
        public String picUrl;
        public List<Article> articles;
    }

    public static class Article {
        public int id;
        public String title;
        public String pic1;
        public String version;
    }
}
