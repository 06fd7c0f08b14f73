/*
 * Parses the ask bar detail answer with Gson into a success flag and a model of the ask bar's
 * fields. Callers use objectFromData and check for a null result or a null model before reading
 * fields, since a body without model leaves it null.
 */
package com.galvovex.jingmen.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * An ask bar (问吧) as its detail answers it: {success, model}.
 */
public class AskBarPlusMainInfoResponse implements Serializable {

    private boolean success;
    private ModelEntity model;

    /**
     * Gson maps JSON keys to the field names; absent keys keep defaults (false, 0, null), and an
     * empty string input gives null.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public ModelEntity getModel() {
        return model;
    }

    /** The ask bar: its guest (author), its time span and whether the user follows it. */
    public static class ModelEntity implements Serializable {
        private int aid;
        private String title;
        private int publishStatus;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorDesc;
        private String imgUrl;
        private int interestCount;
        private int askCount;
        /**
         * Kept as the raw int from the server; the code here does not interpret its values.
         */
        private int isFollow;
        /**
         * Begin and end times stay strings as the server sends them, with no parsing here.
         */
        private String beginTime;
        private String endTime;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
