/*
 * Models the two halves of a recommendation block as nested beans, each with a static parser that
 * turns one JSON array string into a list. Gson sets the private fields by reflection, matching
 * JSON keys to field names unless @SerializedName maps them otherwise. Renaming a field therefore
 * stops it from being filled, without any error. Both beans are Serializable so they can be passed
 * along with their holder; the outer class holds no fields of its own.
 */
package com.galvovex.jingmen.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommendation block of a news list (article type 10): recommended subscription columns
 * ("recSubs") and recommended articles ("recArticles"), each given as a JSON array in the list
 * item. Gson fills the fields by their JSON names.
 */
public class RecSubColumn implements Serializable {

    /** A recommended column to subscribe to. */
    public static class RecSubsBean implements Serializable {
        /**
         * Each field name is the JSON key; a key missing from the item leaves 0, false or null.
         */
        private int columnID;
        private String columnName;
        private String description;
        private String imgUrl;
        /**
         * This is the only field with a setter, so it can change after parsing; isIsSubscribed and
         * isSubscribed both read it.
         */
        private boolean isSubscribed;
        private int isHide;
        private int isTop;

        /** The beans of a JSON array; null when the text is none. */
        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            // The anonymous TypeToken subclass keeps the ArrayList<RecSubsBean> element type at
            // run time, which erasure would otherwise lose. Without it, Gson would build untyped
            // maps instead of beans.
            return new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsBean>>() {
            }.getType());
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public int getIsHide() {
            return isHide;
        }

        public int getIsTop() {
            return isTop;
        }
    }

    /** A recommended article. */
    public static class RecArticlesBean implements Serializable {
        /**
         * Counts and flags arrive as ints and default to 0 when absent; countRatio alone is a
         * double.
         */
        private int fileID;
        private int version;
        private int articleType;
        private int linkID;
        private int discussClosed;
        private int countClickInit;
        private int countClick;
        private int countWxLiteClick;
        private int countDiscuss;
        private int countPraise;
        private int countShare;
        private int countShareClick;
        private int bigPic;
        private int position;
        private int extGroupID;
        private int columnID;
        private int isTop;
        private int isHide;
        private String title;
        private String publishTime;
        private String realPublishTime;
        private String pic1;
        private String pic2;
        private String pic3;
        private String tag;
        private String contentUrl;
        /**
         * abstract is a Java keyword, so the field is named abstractX and the annotation maps the
         * JSON key abstract onto it.
         */
        @SerializedName("abstract")
        private String abstractX;
        private double countRatio;
        /**
         * Gson fills this field from the startTime key or from the alternate key listed here, so
         * either form of the item sets the same field.
         */
        @SerializedName(value = "startTime", alternate = {"直播开始时间"})
        private String startTime;
        /**
         * endTime follows the same two-key rule as startTime.
         */
        @SerializedName(value = "endTime", alternate = {"直播结束时间"})
        private String endTime;
        /**
         * These six public fields are filled only when the JSON uses exactly these names; they
         * have no getters and are read directly.
         */
        public String 活动开始时间;
        public String 活动结束时间;
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;

        /** The beans of a JSON array; null when the text is none. */
        public static List<RecArticlesBean> arrayRecSubsBeanFromData(String str) {
            // The method name matches RecSubsBean's parser, but the TypeToken here builds
            // RecArticlesBean items, so the two are told apart by the class they are called on.
            return new Gson().fromJson(str, new TypeToken<ArrayList<RecArticlesBean>>() {
            }.getType());
        }

        public int getFileID() {
            return fileID;
        }

        public int getVersion() {
            return version;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getLinkID() {
            return linkID;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public int getCountClickInit() {
            return countClickInit;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public int getBigPic() {
            return bigPic;
        }

        public int getPosition() {
            return position;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getIsHide() {
            return isHide;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public String getTag() {
            return tag;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public double getCountRatio() {
            return countRatio;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
