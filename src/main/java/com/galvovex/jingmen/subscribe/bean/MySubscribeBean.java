/*
 * Holds one parsed page of the user's subscribed columns: objectFromData turns the server's JSON
 * text into it, and SubListFragmentK checks success and copies each SublistBean into a row map for
 * its list.
 */
package com.galvovex.jingmen.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Answer of subscribe/getMySubscribe: one page of the columns the user subscribes to, each with
 * its latest article title and update time. Gson fills the fields by their JSON names.
 */
public class MySubscribeBean {
    private boolean success;
    private String msg;
    private List<SublistBean> sublist;

    /** The bean of a JSON text; null when the text is not such an object. */
    public static MySubscribeBean objectFromData(String str) {
        // Gson sets the private fields by reflection, and a key missing from the JSON leaves its
        // field at the Java default, so success reads false and sublist null.
        try {
            return new Gson().fromJson(str, MySubscribeBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    /**
     * One subscribed column; updateTime is kept as the server's text and is not parsed in this
     * class.
     */
    public static class SublistBean {
        private int columnID;
        private String imgUrl;
        private String columnName;
        private String lastetArTitle;
        private String updateTime;

        public int getColumnID() {
            return columnID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getLastetArTitle() {
            return lastetArTitle;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
