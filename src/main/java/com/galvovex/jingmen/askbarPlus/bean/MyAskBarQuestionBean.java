/*
 * Parses one page of the user's own questions with Gson. Each entry has the fields of an ask bar
 * question plus the title and top image of the ask bar it belongs to, so a list can show both
 * without a second request. There are no setters, so entries keep the parsed values.
 */
package com.galvovex.jingmen.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's own questions, with the ask bar each belongs to: {success, list: [ListEntity]}.
 */
public class MyAskBarQuestionBean implements Serializable {

    private boolean success;
    private List<ListEntity> list;

    /**
     * Returns null for empty input; a body without list leaves getList null.
     */
    public static MyAskBarQuestionBean objectFromData(String str) {
        return new Gson().fromJson(str, MyAskBarQuestionBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** askStatus 0 waits for review, 1 is published (answered once answerTime is set). */
    public static class ListEntity implements Serializable {
        /**
         * Same question key as in AskBarPlusQuestListResponse; 0 when the key is absent.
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
         * May arrive URL-encoded, as the other screens decode the same field before showing it.
         */
        private String answerName;
        private String askUserName;
        /**
         * Present only in this entity, not in the ask bar question page; null when the server
         * leaves it out.
         */
        private String askbarTopImg;
        private String askbarTitle;

        public int getQid() {
            return qid;
        }

        public String getSid() {
            return sid;
        }

        public String getContent() {
            return content;
        }

        public String getUid() {
            return uid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public int getOrderID() {
            return orderID;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public String getAskbarTopImg() {
            return askbarTopImg;
        }

        public String getAskbarTitle() {
            return askbarTitle;
        }
    }
}
