/*
 * Models a list of comments as a notFind flag plus ListEntity records, each carrying comment, user
 * and article ids, the author name, a creation time kept as a raw string, the text and the article
 * title. The outer type and ListEntity expose matching Gson factories that parse either the whole
 * string or the string held under a key, in single and list form. Failure handling differs between
 * them: the plain single-object parsers swallow every exception and return null, the keyed ones
 * catch only JSONException, and the plain list parsers catch nothing.
 */
package com.galvovex.jingmen.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyComment implements Serializable {

    private boolean notFind;
    /**
     * Gson leaves this null when the JSON has no list field, so callers should check it before
     * iterating.
     */
    private List<ListEntity> list;

    /**
     * Any exception, such as malformed JSON, is swallowed without logging and turns into null.
     */
    public static MyComment objectFromData(String str) {

        try {
            return new Gson().fromJson(str, MyComment.class);
        }catch (Exception e){}

        return null;
    }

    public static MyComment objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyComment.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * No exception is caught here, so malformed JSON reaches the caller as a Gson exception.
     */
    public static List<MyComment> arrayMyCommentFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyComment>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A JSONException, from non-object input or a missing key, gives an empty list that callers
     * can iterate without a null check.
     */
    public static List<MyComment> arrayMyCommentFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<MyComment>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    public boolean isNotFind() {
        return notFind;
    }

    public void setNotFind(boolean notFind) {
        this.notFind = notFind;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One comment row; its factories mirror those of the outer class, with the same split between
     * swallowed, caught and propagated errors.
     */
    public static class ListEntity implements Serializable{
        /**
         * content : 评论内容
         * topic : 评论文章的标题
         */

        private int commentID;
        /**
         * Kept as the string received, with no date parsing.
         */
        private String createTime;
        private int userID;
        private String userName;
        private String content;
        private String topic;
        private int articleID;
        /**
         * source and articleType are plain ints copied from JSON; no mapping of their values is
         * done here.
         */
        private int source;
        private int articleType;

        /**
         * Returns null on any failure, exactly as the outer objectFromData does.
         */
        public static ListEntity objectFromData(String str) {

            try {
                return new Gson().fromJson(str, ListEntity.class);
            }catch (Exception e){}

            return null;
        }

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
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getArticleID() {
            return articleID;
        }

        public void setArticleID(int articleID) {
            this.articleID = articleID;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }
    }
}
