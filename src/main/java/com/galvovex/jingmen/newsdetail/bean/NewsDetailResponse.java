/*
 * Gson fills the public fields of an article detail and its nested picture and related-article
 * entries, and objectFromData answers null on malformed JSON. NewsDetailPresenter treats a detail
 * whose fileId stays 0 as no article. AudioService shows 音频标题 as the audio's title when it is
 * non-empty and falls back to title otherwise.
 */
package com.galvovex.jingmen.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The article detail (getArticle): the counts and reward settings the screen reads, the body for read
 * aloud, the article audio and the pictures and related articles of the page.
 */
public class NewsDetailResponse implements Serializable {
    public int fileId;
    public int columnID;
    public String title;
    public String attAbstract;
    public String content;
    public String version;
    /**
     * Comes as text, unlike countPraise, which is an int, so the two counts must be read
     * differently.
     */
    public String countDiscuss;
    public int countPraise;
    public int discussClosed;
    public String praiseAmount;
    public String praiseDescription;
    public String 音频标题;
    public String 音频文件;
    public ArrayList<ImagesBean.ImagearrayBean> images;
    public List<RelatedBean> related;

    public List<RelatedBean> getRelated() {
        return related;
    }

    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class ImagesBean implements Serializable {
        /**
         * ImagesBean has no fields of its own; it only scopes ImagearrayBean, the element type of
         * images.
         */
        public static class ImagearrayBean implements Serializable {
            public String imageUrl;
            public String ref;
            public String summary;
        }
    }

    public static class RelatedBean implements Serializable {
        public String title;
        public int relId;
        public int columnID;
        public String articleType;
    }
}
