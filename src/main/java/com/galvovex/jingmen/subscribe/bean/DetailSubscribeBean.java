/*
 * Holds the parsed answer: a success flag and one SubcolumnBean, built by objectFromData from a
 * JSON text with a new Gson per call. A caller has to handle a null bean before reading isSuccess
 * or getSubcolumn, and getSubcolumn is itself null when the key is absent. Fields carry the JSON
 * key names, so renaming one stops Gson from filling it.
 */
package com.galvovex.jingmen.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Answer of subscribe/getSubDetail: the subscription column shown at the top of the detail screen.
 * Its articles ("subArticallist") are read from the raw text by the screen. Gson fills the fields
 * by their JSON names.
 */
public class DetailSubscribeBean {
    private boolean success;
    private SubcolumnBean subcolumn;

    /** The bean of a JSON text; null when the text is not such an object. */
    public static DetailSubscribeBean objectFromData(String str) {
        try {
            // Only JsonSyntaxException is caught. Gson also raises it when a value does not fit a
            // field's type, such as text in columnID. JsonIOException still propagates.
            return new Gson().fromJson(str, DetailSubscribeBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public SubcolumnBean getSubcolumn() {
        return subcolumn;
    }

    /**
     * Keys missing from the JSON leave their fields at Java defaults: 0 for the ints, false for
     * isSubscribed and null for the strings.
     */
    public static class SubcolumnBean {
        private int columnID;
        private String columnName;
        private String columnStyle;
        private String channelType;
        private String fullColumn;
        private String description;
        private String imgUrl;
        private String imgBigUrl;
        private String linkUrl;
        private String keyword;
        private String showColRead;
        private String showColPubTime;
        private int topCount;
        private int colSubCount;
        private boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public String getChannelType() {
            return channelType;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getShowColRead() {
            return showColRead;
        }

        public String getShowColPubTime() {
            return showColPubTime;
        }

        public int getTopCount() {
            return topCount;
        }

        public int getColSubCount() {
            return colSubCount;
        }

        /**
         * The getter name doubles the prefix because the field is isSubscribed. Gson reads the
         * field, so its JSON key is isSubscribed.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }
    }
}
