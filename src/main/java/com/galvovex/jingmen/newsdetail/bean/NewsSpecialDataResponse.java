/*
 * Parses the groups of a special with Gson. Each group's column becomes a ColumnEntity, while its
 * article rows stay a raw JsonArray for the caller to read row by row.
 * arrayNewsSpecialDataResponseFromData never returns null, so a failed or empty parse shows up as
 * a special with no groups.
 */
package com.galvovex.jingmen.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * One group of a special: its sub-column and that column's articles (the rows as the server sent them).
 */
public class NewsSpecialDataResponse {
    private ColumnEntity column;
    private JsonArray list;

    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        try {
            ArrayList<NewsSpecialDataResponse> groups = new Gson().fromJson(str,
                    new TypeToken<ArrayList<NewsSpecialDataResponse>>() {}.getType());
            // A null result from Gson is replaced by an empty list as well, so callers need no
            // null check.
            return groups != null ? groups : new ArrayList<NewsSpecialDataResponse>();
        } catch (Exception e) {
            // Malformed JSON also yields an empty list, so callers cannot tell a parse failure
            // from a special that has no groups.
            return new ArrayList<NewsSpecialDataResponse>();
        }
    }

    public ColumnEntity getColumn() {
        return column;
    }

    public JsonArray getList() {
        return list;
    }

    /** A special's column: in a group, and as the special row of a list carries it (its JSON). */
    public static class ColumnEntity {
        private int columnID;
        private String columnName;
        private String imgUrl;
        private String description;
        /**
         * Public, yet parsed along with the private fields; false when the JSON omits it.
         */
        public boolean hasMore;
        public String showColRead;
        public String showColPubTime;

        /**
         * Parses a single column on its own, in the form a list row carries it; returns null when
         * the JSON is malformed.
         */
        public static ColumnEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, ColumnEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getDescription() {
            return description;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }
    }
}
