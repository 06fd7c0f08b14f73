/*
 * Holds one video article built by Gson from getArticle JSON, matched by field name.
 * objectFromData turns any parse failure into null, which callers read as an error. Keys absent
 * from the JSON leave ints at 0 and strings null, while related keeps its empty list.
 */
package com.galvovex.jingmen.videoPlayer.bean;

import com.galvovex.jingmen.bean.AdvBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A video article (getArticle of article type 2): its credits, text, video, counts, ads and related
 * articles.
 */
public class VideoDetailResponse implements Serializable {
    private int fileID;
    /**
     * Public, unlike the other fields, and Gson fills it the same way, by its name.
     */
    public List<AdvBean> adv;
    private String columnName;
    private String title;
    private String reporter;
    private String author;
    private String editor;
    private String liability;
    private String content;
    private List<VideosEntity> videos;
    private int countClick;
    private String publishtime;
    private int countPraise;
    private String pic1;
    private String keywords;
    /**
     * Stays an empty list when the JSON has no "related" key, so callers can iterate without a
     * null check.
     */
    private List<RelatedEntity> related = new ArrayList<RelatedEntity>();
    private String tag;
    private int discussClosed;
    private int countDiscuss;

    /**
     * Malformed JSON or a type mismatch gives null and no exception.
     */
    public static VideoDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, VideoDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getFileID() {
        return fileID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getTitle() {
        return title;
    }

    public String getReporter() {
        return reporter;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getLiability() {
        return liability;
    }

    public String getContent() {
        return content;
    }

    public List<VideosEntity> getVideos() {
        return videos;
    }

    public int getCountClick() {
        return countClick;
    }

    public String getpublishtime() {
        return publishtime;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public String getPic1() {
        return pic1;
    }

    public String getKeywords() {
        return keywords;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    public String getTag() {
        return tag;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    /**
     * Each entry of "videos" carries only its playback URL.
     */
    public static class VideosEntity implements Serializable {
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * One related article entry; title is shown in the list, and relId, columnID and articleType
     * carry its id, column and type.
     */
    public static class RelatedEntity implements Serializable {
        private String title;
        private int relId;
        private int columnID;
        private int articleType;

        public String getTitle() {
            return title;
        }

        public int getRelId() {
            return relId;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }
    }
}
