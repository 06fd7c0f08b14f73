/*
 * Gson-mapped model of a comment query result: a notFind flag plus a list of ListEntity records,
 * each one comment with its author, text, praise count, the parent comment it replies to, and a
 * local hot-comment flag. Both classes offer static factories that parse either the whole JSON
 * string or the value stored under a key of an outer JSON object, as a single object or as a typed
 * list. The factories differ on failing input: some return null, one returns an empty list, and
 * the unkeyed list variants let parse exceptions propagate.
 */
package com.galvovex.jingmen.comment.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class NewsComment implements Serializable {

    // Filled by Gson from the JSON field of the same name; stays false when the field is absent.
    private boolean notFind;
    // Null when the JSON has no "list" field, so callers must check before iterating.
    private List<ListEntity> list;

    // Catches every exception, so malformed JSON yields null rather than an error.
    public static NewsComment objectFromData(String str) {

        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (Exception e) {
            return null;
        }
    }

    // Parses str as an outer object and hands the text under key to Gson, e.g. key "data" with
    // {"data":"{...}"}. A JSONException from bad outer JSON or a missing key is logged and gives
    // null. A Gson error on the inner text is not caught.
    public static NewsComment objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), NewsComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // The anonymous TypeToken subclass keeps the ArrayList<NewsComment> element type, so Gson
    // builds NewsComment objects rather than maps. Nothing is caught here, so bad input throws to
    // the caller.
    public static List<NewsComment> arrayNewsCommentFromData(String str) {

        Type listType = new TypeToken<ArrayList<NewsComment>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    // On a JSONException this returns an empty ArrayList, not null, unlike the keyed single-object
    // factory.
    public static List<NewsComment> arrayNewsCommentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<NewsComment>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList();
    }

    public boolean isNotFind() {
        return this.notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public List<ListEntity> getList() {
        return this.list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    // One comment as sent by the server. The parent fields describe the comment this one replies
    // to.
    public static class ListEntity implements Serializable {

        private int commentID;
        private String createTime;
        private int userID;
        private String userName;
        private String faceUrl;
        private String content;
        /**
         * Number of praises as delivered in the JSON; it is not counted locally.
         */
        private int countPraise;
        private int parentID;
        private int parentUserID;
        private String parentUserName;
        private String parentContent;
        // 是否是热门评论
        private boolean isHotComment = false;

        /**
         * Same parsing and null-on-any-exception rule as the outer class's single-argument
         * factory.
         */
        public static ListEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ListEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * The outer JSON must hold the entity's JSON text under key. JSON errors are logged and
         * give null.
         */
        public static ListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ListEntity> arrayListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list when the outer JSON is bad or the key is missing.
         */
        public static List<ListEntity> arrayListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public int getCommentID() {
            return this.commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUserID() {
            return this.userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFaceUrl() {
            return this.faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getContent() {
            return this.content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCountPraise() {
            return this.countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public int getParentID() {
            return this.parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public int getParentUserID() {
            return this.parentUserID;
        }

        public void setParentUserID(int parentUserID) {
            this.parentUserID = parentUserID;
        }

        public String getParentUserName() {
            return this.parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public String getParentContent() {
            return this.parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
        }

        // 设置是否是热门评论
        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }

        // 获取是否是热门评论
        public boolean getIsHotComment() {
            return isHotComment;
        }
    }
}
