/*
 * Parses one topic's detail answer with Gson into its id, texts, picture, follow flag, interest
 * count and end time, plus a ConfigEntity of display words. DetailTopicDiscussCommentListAdapter
 * takes that ConfigEntity and heads its hot comments with the topic word. Every class here is
 * Serializable, so the parsed object can travel as an Intent or Bundle extra.
 */
package com.galvovex.jingmen.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One topic as the topic detail answers it: the topic, whether the user follows it, and the config
 * words.
 */
public class TopicDetailMainInfoResponse implements Serializable {

    private int topicID;
    private String title;
    private String description;
    private String imgUrl;
    /**
     * An int, not a boolean; callers compare its value themselves.
     */
    private int isFollow;
    private int interestCount;
    /**
     * Kept as text; nothing here parses it.
     */
    private String endTime;
    private ConfigEntity config;

    public static TopicDetailMainInfoResponse objectFromData(String str) {
        // Catches nothing: malformed text throws Gson's JsonSyntaxException to the caller.
        return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getInterestCount() {
        return interestCount;
    }

    /**
     * The only setter on the topic itself, so a holder can change the shown interest count after
     * parsing, for example from 10 to 11.
     */
    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    /** The words the topic screens show (the server's topic config). */
    public static class ConfigEntity implements Serializable {
        /**
         * Has the same words as TopicDetailDiscussListResponse.ConfigBean but is a separate type,
         * so one cannot be passed where the other is expected.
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

        /**
         * Every config word has a setter, so a holder can fill in or replace a word the answer
         * left null.
         */
        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public String getGovImage() {
            return govImage;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public String getGovName() {
            return govName;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }
    }
}
