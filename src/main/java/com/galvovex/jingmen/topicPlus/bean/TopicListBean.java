/*
 * Models a topic-list reply (a success flag, a ConfigBean of display strings and a list of
 * ListBean topic rows) and turns JSON text into these types with Gson. Each of the three classes
 * offers the same four static parsers: one object or a list, read either from the whole string or
 * from the value under a key of an outer JSON object. For the keyed forms, org.json extracts that
 * value before Gson maps it. Gson fills fields by name through reflection, so field names must
 * match the JSON keys. All three classes are Serializable, so lists of them can travel in a
 * Bundle, as the follow fragment's initial ListBean list does.
 */
package com.galvovex.jingmen.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top-level reply. Fields missing from the JSON keep their Java defaults after parsing, so success
 * reads false and config and list read null.
 */
public class TopicListBean implements Serializable{
    

    private boolean success;
    private ConfigBean config;
    /**
     * Rows the follow fragment shows; this is null, not empty, when the key is absent, and that
     * fragment treats a null list as no data.
     */
    private List<ListBean> list;

    /**
     * Parses the whole string as one object. Gson returns null for null or empty input and throws
     * its own unchecked JsonSyntaxException on malformed text, which nothing here catches.
     */
    public static TopicListBean objectFromData(String str) {

        return new Gson().fromJson(str, TopicListBean.class);
    }

    /**
     * Reads the outer object with org.json, takes the value under key as a string and parses that.
     * A malformed outer string or a missing key raises JSONException, which is printed and turned
     * into a null result. Errors inside the inner text come from Gson and are not caught.
     */
    public static TopicListBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TopicListBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic ArrayList<TopicListBean> type at runtime,
     * which a plain class literal cannot do, so Gson builds a list of beans rather than a list of
     * maps.
     */
    public static List<TopicListBean> arrayTopicListBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<TopicListBean>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Same keyed lookup as the single-object form, but a JSONException yields an empty ArrayList
     * instead of null. Gson can still return null if the keyed value is an empty string.
     */
    public static List<TopicListBean> arrayTopicListBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<TopicListBean>>() {}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Display strings sent along with the list; every field is a String. Its parsers behave like
     * the outer class's: the keyed forms give null, or an empty list, on JSONException.
     */
    public static class ConfigBean implements Serializable{

        private String topic;
        private String attention;
        private String hasAttention;
        private String participate;
        private String talkAbout;
        private String myTopic;
        private String myAttention;
        private String myParticipate;

        public static ConfigBean objectFromData(String str) {

            return new Gson().fromJson(str, ConfigBean.class);
        }

        public static ConfigBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ConfigBean> arrayConfigBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ConfigBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ConfigBean> arrayConfigBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ConfigBean>>() {}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public String getTopic() {
            return topic;
        }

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
    }

    /**
     * One topic row. Counters and flags such as isFollow and isBigPic are ints, not booleans, so
     * Gson reads JSON numbers into them and leaves 0 when a key is missing. The two time fields
     * stay as the raw strings from the JSON.
     */
    public static class ListBean implements Serializable  {

        private int topicID;
        private String title;
        private String description;
        private String imgUrl;
        private int topicCount;
        private int initInterestCount;
        private int interestCount;
        private String beginTime;
        private String endTime;
        private int orderID;
        private int publishStatus;
        private int isFollow;
        private int readCount;
        private int isBigPic;

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        /**
         * Returns null on JSONException, like the other keyed single-object parsers, so callers
         * must check the result for null.
         */
        public static ListBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ListBean> arrayListBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ListBean>>() {}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public int getTopicID() {
            return topicID;
        }

        public void setTopicID(int topicID) {
            this.topicID = topicID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getInitInterestCount() {
            return initInterestCount;
        }

        public void setInitInterestCount(int initInterestCount) {
            this.initInterestCount = initInterestCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(int publishStatus) {
            this.publishStatus = publishStatus;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public int getIsBigPic() {
            return isBigPic;
        }

        public void setIsBigPic(int isBigPic) {
            this.isBigPic = isBigPic;
        }
    }
}
