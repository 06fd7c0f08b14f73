/*
 * Parses one page of an ask bar's questions with Gson. The adapter reads the list entities
 * directly, and a single entity is also passed between screens in a Bundle, which is why both
 * classes are Serializable. Parsing "{}" gives a response whose list is null, which callers use as
 * an empty page.
 */
package com.galvovex.jingmen.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of an ask bar's questions: {success, list: [ListEntity]}.
 */
public class AskBarPlusQuestListResponse implements Serializable {

    private boolean success;
    private ArrayList<ListEntity> list;

    /**
     * Returns null for empty input; a body without a list key gives a non-null response with a
     * null list.
     */
    public static AskBarPlusQuestListResponse objectFromData(String str) {
        return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
    }

    /**
     * May be null, not an empty list, when the page had no list key or came from "{}".
     */
    public ArrayList<ListEntity> getList() {
        return list;
    }

    /** One question, with the guest's answer once there is one; askStatus 0 waits for review, 1 is published. */
    public static class ListEntity implements Serializable {
        /**
         * The question's key: the adapter sends it when praising, and the detail screen accepts a
         * server copy only when it is above 0, the value left when the key is absent.
         */
        private int qid;
        private String sid;
        private String content;
        private String uid;
        private String createTime;
        private String answerContent;
        private String answerTime;
        private int praiseCount;
        private int askStatus;
        private int askbarID;
        private int orderID;
        private String askFaceUrl;
        private String answerFaceUrl;
        /**
         * URL-encoded like askUserName; displays pass it through UrlUtil.decode.
         */
        private String answerName;
        private String askUserName;

        /**
         * Parses a single question object, not a page, with the same key rules as the page.
         */
        public static ListEntity objectFromData(String str) {
            return new Gson().fromJson(str, ListEntity.class);
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        /**
         * Has no setter, unlike most fields, so it keeps the parsed value.
         */
        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        /**
         * Lets a caller change the count held in memory; the adapter shows whatever value is
         * stored at bind time.
         */
        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public void setAskbarID(int askbarID) {
            this.askbarID = askbarID;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public void setAskFaceUrl(String askFaceUrl) {
            this.askFaceUrl = askFaceUrl;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public void setAnswerFaceUrl(String answerFaceUrl) {
            this.answerFaceUrl = answerFaceUrl;
        }

        public String getAnswerName() {
            return answerName;
        }

        public void setAnswerName(String answerName) {
            this.answerName = answerName;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public void setAskUserName(String askUserName) {
            this.askUserName = askUserName;
        }
    }
}
