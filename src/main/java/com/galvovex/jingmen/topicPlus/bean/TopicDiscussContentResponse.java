/*
 * A Gson-mapped bean for one topic discussion. objectFromData fills the private fields straight
 * from the JSON keys of the same names, so a missing key leaves its int at 0 and its object at
 * null. Everything is read-only apart from praiseCount. The pictures sit in a nested pics list
 * under attUrls, and config reuses TopicDetailMainInfoResponse's ConfigEntity type, so both
 * answers parse it the same way. The bean and its nested types are Serializable, so they can
 * travel in a Bundle or Intent extra.
 */
package com.galvovex.jingmen.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One discussion with its topic's title (title) and the config words, as the discussion detail
 * answers it.
 */
public class TopicDiscussContentResponse implements Serializable {

    private int discussID;
    private String title;
    private String imgUrl;
    private String faceUrl;
    private String nickName;
    private String createTime;
    private String content;
    private int praiseCount;
    private int commentCount;
    private AttUrlsEntity attUrls;
    private TopicDetailMainInfoResponse.ConfigEntity config;

    /**
     * A new Gson is created on each call. Malformed JSON makes Gson throw a JsonSyntaxException,
     * which this method passes on to its caller. Input with no matching keys yields an object
     * whose fields are all unset.
     */
    public static TopicDiscussContentResponse objectFromData(String str) {
        return new Gson().fromJson(str, TopicDiscussContentResponse.class);
    }

    public int getDiscussID() {
        return discussID;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    /**
     * This is the only setter, so the like count held here can be changed in place without parsing
     * the answer again.
     */
    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public AttUrlsEntity getAttUrls() {
        return attUrls;
    }

    public TopicDetailMainInfoResponse.ConfigEntity getConfig() {
        return config;
    }

    /** The discussion's pictures. */
    public static class AttUrlsEntity implements Serializable {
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
