/*
 * Gson model of one page of ask bars, deserialised in one call by objectFromData. Fields are
 * private and matched to JSON keys by their names, so renaming a field changes the key it reads.
 * Two setters let a list row be updated in place after the user acts on it.
 */
package com.galvovex.jingmen.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of ask bars (问吧): {success, list: [ListEntity]}.
 */
public class AskBarListResponse implements Serializable {
    public boolean success;
    /**
     * Stays null when the key is absent; there is no empty-list default here.
     */
    public ArrayList<ListEntity> list;

    /**
     * Returns null for malformed JSON, so callers must check for null before reading list. A null
     * or empty string also yields null.
     */
    public static AskBarListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Values are read only through getters. Missing keys leave numbers at 0 and strings null.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorFace;
        private String title;
        private String tag;
        /** 0 an ask bar with follows and questions, otherwise an article-like entry. */
        private int askbarType;
        private int interestCount;
        private int askCount;
        private String imgUrl;
        private String beginTime;
        private String endTime;
        private int isFollow;
        /**
         * Filled only from a JSON key spelled exactly "abstractStr", since no other name is mapped
         * to it.
         */
        private String abstractStr;
        private int countDiscuss;
        private int discussClosed;
        private int countPraise;

        public int getAid() { return aid; }
        public int getAuthorID() { return authorID; }
        public String getAuthorName() { return authorName; }
        public String getAuthorTitle() { return authorTitle; }
        public String getAuthorFace() { return authorFace; }
        public String getTitle() { return title; }
        public String getTag() { return tag; }
        public int getAskbarType() { return askbarType; }
        public int getInterestCount() { return interestCount; }
        public int getAskCount() { return askCount; }
        public String getImgUrl() { return imgUrl; }
        public String getBeginTime() { return beginTime; }
        public String getEndTime() { return endTime; }
        public int getIsFollow() { return isFollow; }
        /**
         * Lets the UI record a follow or unfollow locally without reloading the page.
         */
        public void setIsFollow(int isFollow) { this.isFollow = isFollow; }
        /**
         * Paired with setIsFollow so the interest count shown can move with a local follow change.
         */
        public void setInterestCount(int interestCount) { this.interestCount = interestCount; }
        public String getAbstractStr() { return abstractStr; }
        public int getCountDiscuss() { return countDiscuss; }
        public int getDiscussClosed() { return discussClosed; }
        public int getCountPraise() { return countPraise; }
    }
}
