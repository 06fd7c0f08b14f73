/*
 * Describes one page of a live room as Gson parses it: a main post and a list of posts, both of
 * the same MainEntity shape. objectFromData returns null instead of throwing on malformed JSON. A
 * post's picture size starts as the size given in the JSON. Before the list reaches the view,
 * LivingPresenter overwrites that size through setPic1Size with a display size.
 */
package com.galvovex.jingmen.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * A live room (getLivingList): the main post (text, pictures, stream and live article info) and the
 * posts of the page.
 */
public class LivingResponse implements Serializable {
    /**
     * Left null when the JSON has no main key. On any entry, liveStream and articleInfo are null
     * unless the JSON carries them.
     */
    private MainEntity main;
    private List<MainEntity> list;

    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public MainEntity getMain() {
        return main;
    }

    public List<MainEntity> getList() {
        return list;
    }

    public static class MainEntity implements Serializable {
        private int fileID;
        private int userType;
        private String userName;
        public String faceUrl;
        private String publishTime;
        private String content;
        private int liveStatus;
        private AttachmentsEntity attachments;
        private LiveStream liveStream;
        public ArticleInfo articleInfo;

        public int getFileID() {
            return fileID;
        }

        public int getUserType() {
            return userType;
        }

        public String getUserName() {
            return userName;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContent() {
            return content;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        public static class AttachmentsEntity implements Serializable {
            private List<String> pics;
            private List<String> videos;
            private List<String> videoPics;
            /**
             * Size of the first picture, first read from the JSON and then replaced by
             * setPic1Size. A value of 0 means the size is absent, and LivingPresenter then leaves
             * the pair unchanged.
             */
            private int pic1width;
            private int pic1height;

            public List<String> getPics() {
                return pics;
            }

            public List<String> getVideos() {
                return videos;
            }

            public List<String> getVideoPics() {
                return videoPics;
            }

            public int getPic1width() {
                return pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            /**
             * Replaces the parsed size in place, so after this call the pair holds the display
             * size rather than the picture's own proportions.
             */
            public void setPic1Size(int width, int height) {
                pic1width = width;
                pic1height = height;
            }
        }

        public static class LiveStream implements Serializable {
            public boolean disabled;
            public int playStatus;
            public String rtmpUrl;
            public String playbackUrl;
        }

        public static class ArticleInfo implements Serializable {
            public String title;
            public int praiseStatus;
            public String praiseAmount;
            public int countClick;
            /**
             * Kept as text exactly as the JSON gives it. Neither 直播开始时间 nor 直播结束时间 is parsed into
             * a time here.
             */
            public String 直播开始时间;
            public String 直播结束时间;
        }
    }
}
