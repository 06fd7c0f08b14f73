/*
 * Holds the parsed list of recommended columns: SubListFragmentK calls objectFromData on the raw
 * answer, checks success and a non-null recSubCols, and turns each entry's isSubscribed flag into
 * the "true"/"false" state of a grid tile.
 */
package com.galvovex.jingmen.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of subscribe/getRecSubColumns: the recommended columns, each with whether the user
 * subscribes to it. Gson fills the fields by their JSON names.
 */
public class RecSubscribeBean {
    private boolean success;
    private String msg;
    private ArrayList<RecSubColsBean> recSubCols;

    /** The bean of a JSON text; null when the text is not such an object. */
    public static RecSubscribeBean objectFromData(String str) {
        // Malformed text makes Gson throw JsonSyntaxException, which is caught here so callers
        // only test for null; missing keys leave false, null or 0.
        try {
            return new Gson().fromJson(str, RecSubscribeBean.class);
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

    public List<RecSubColsBean> getRecSubCols() {
        return recSubCols;
    }

    /**
     * One recommended column; the fragment decides from isSubscribed whether a tap subscribes or
     * unsubscribes.
     */
    public static class RecSubColsBean {
        private int columnID;
        private String imgUrl;
        private String columnName;
        private boolean isSubscribed;
        private String description;

        public int getColumnID() {
            return columnID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getColumnName() {
            return columnName;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public String getDescription() {
            return description;
        }
    }
}
