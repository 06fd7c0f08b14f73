/*
 * Gson maps a picture article's JSON onto the public fields and the nested ImagesEntity list, and
 * objectFromData answers null when parsing fails. Both classes are Serializable, so a parsed
 * article can be passed around whole.
 */
package com.galvovex.jingmen.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A picture article (getArticle of article type 1): its title, text and pictures with their captions.
 */
public class ImageViewDetailResponse implements Serializable {
    public int fileId;
    public int columnID;
    public String title;
    public String attAbstract;
    public String pic1;
    public int discussClosed;
    /**
     * Null when the JSON has no images key, so readers must check it before iterating.
     */
    public ArrayList<ImagesEntity> images;

    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;

        /**
         * Gson can build entries through this no-argument constructor, while the two-argument one
         * lets code build an entry directly from a URL and a caption.
         */
        public ImagesEntity() {
        }

        public ImagesEntity(String imageUrl, String summary) {
            this.imageUrl = imageUrl;
            this.summary = summary;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSummary() {
            return summary;
        }
    }
}
