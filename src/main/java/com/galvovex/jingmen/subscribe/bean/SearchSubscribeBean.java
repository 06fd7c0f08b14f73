/*
 * objectFromData parses the answer into a success flag, the server message and a list of
 * SubColsBean entries; callers test for a null bean and for success before reading subCols.
 */
package com.galvovex.jingmen.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Answer of subscribe/searchSubColumns: the columns whose name matches the search text. Gson
 * fills the fields by their JSON names.
 */
public class SearchSubscribeBean {
    private boolean success;
    private String msg;
    private List<SubColsBean> subCols;

    /** The bean of a JSON text; null when the text is not such an object. */
    public static SearchSubscribeBean objectFromData(String str) {
        // Only JsonSyntaxException becomes null; an answer without these keys leaves success false
        // and subCols null, so it reads as a failure.
        try {
            return new Gson().fromJson(str, SearchSubscribeBean.class);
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

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    /**
     * Has the same fields as RecSubscribeBean.RecSubColsBean, in a different order.
     */
    public static class SubColsBean {
        private int columnID;
        private String imgUrl;
        private String columnName;
        private String description;
        private boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public boolean isIsSubscribed() {
            return isSubscribed;
        }
    }
}
