/*
 * Maps one discussion-list answer through Gson: config holds the display words, and list holds the
 * discussions with their counts, status and picture URLs. Every nested class implements
 * Serializable, which Java serialization needs for each object in the graph, so the whole parsed
 * answer can go into an Intent or Bundle as one extra.
 */
package com.galvovex.jingmen.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of discussions (of one topic, or the user's own): {success, config, list: [ListEntity]}.
 */
public class TopicDetailDiscussListResponse implements Serializable {

    /**
     * False when the key is absent, since Gson leaves the Java default.
     */
    private boolean success;
    private ConfigBean config;
    /**
     * An ArrayList, which is Serializable, exposed through the getter as a List.
     */
    private ArrayList<ListEntity> list;

    public static TopicDetailDiscussListResponse objectFromData(String str) {
        // Unlike the subscription beans, this catches nothing: malformed text throws Gson's
        // JsonSyntaxException to the caller.
        return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /** The words the topic screens show (the server's topic config). */
    public static class ConfigBean implements Serializable {
        /**
         * Each word is plain text as the server sends it; a word the answer leaves out stays null.
         */
        private String topic;
        private String attention;
        private String hasAttention;
        private String participate;
        private String talkAbout;
        private String myTopic;
        private String myAttention;
        private String myParticipate;
        private String govImage;
        private String govName;

        public String getTopic() {
            return topic;
        }

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }
    }

    /** One discussion; discussStatus 0 waits for review, 1 is published, 2 is rejected (see reason). */
    public static class ListEntity implements Serializable {
        /**
         * discussID identifies the discussion and topicID its topic; both stay 0 when the answer
         * omits them.
         */
        private int discussID;
        private int topicID;
        private int uid;
        private String title;
        private String content;
        private String createTime;
        private String nickName;
        private String faceUrl;
        private int praiseCount;
        private int commentCount;
        private int discussStatus;
        private String reason;
        /**
         * Null when the answer has no attUrls object.
         */
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getUid() {
            return uid;
        }

        /**
         * The setters on the uid, the author fields and the counts let a holder change a parsed
         * discussion in place, for example setPraiseCount(getPraiseCount() + 1) turns 4 into 5
         * without a new request.
         */
        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getReason() {
            return reason;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        /** The discussion's pictures. */
        public static class AttUrlsEntity implements Serializable {
            /**
             * Null when the answer has no pics array; each entry carries only its URL text.
             */
            private List<PicsEntity> pics;

            public List<PicsEntity> getPics() {
                return pics;
            }

            public static class PicsEntity implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
