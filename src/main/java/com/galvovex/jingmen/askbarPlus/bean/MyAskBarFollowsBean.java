/*
 * Parses one page of the ask bars the user follows with Gson into a list of read-only entries.
 * Each entry carries its aid, author, title, images, time span and follow flag; there are no
 * setters, so values stay as parsed.
 */
package com.galvovex.jingmen.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the ask bars the user follows: {success, list: [ListEntity]}.
 */
public class MyAskBarFollowsBean implements Serializable {

    private boolean success;
    private List<ListEntity> list;

    /**
     * Empty input gives null; a body without list gives a null list rather than an empty one.
     */
    public static MyAskBarFollowsBean objectFromData(String str) {
        return new Gson().fromJson(str, MyAskBarFollowsBean.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private int aid;
        private String authorName;
        private String authorDesc;
        private String authorFace;
        private String title;
        private String imgUrl;
        private String beginTime;
        private String endTime;
        /**
         * Kept as the raw int from the server; not interpreted here.
         */
        private int isFollow;

        public int getAid() {
            return aid;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
