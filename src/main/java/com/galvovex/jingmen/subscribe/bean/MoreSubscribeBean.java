/*
 * Built by objectFromData with Gson, then read either through getSubCols or through
 * getSortSubCols. In the second form, each SortSubColsBean pairs a SortSubColumBean with its own
 * SubColsBean list. The same SubColsBean class serves both shapes.
 */
package com.galvovex.jingmen.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of subscribe/getSubColumns: every subscribable column, either as one flat list
 * (subCols) or grouped under categories (sortSubCols). It is handed to the category pages as a
 * Serializable argument. Gson fills the fields by their JSON names.
 */
public class MoreSubscribeBean implements Serializable {
    private boolean success;
    private List<SubColsBean> subCols;
    private List<SortSubColsBean> sortSubCols;

    /** The bean of a JSON text; null when the text is not such an object. */
    public static MoreSubscribeBean objectFromData(String str) {
        try {
            // A JsonSyntaxException, including one for a value of the wrong type, becomes null.
            // Any list whose key is absent is left null rather than empty.
            return new Gson().fromJson(str, MoreSubscribeBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public List<SubColsBean> getSubCols() {
        return subCols;
    }

    public List<SortSubColsBean> getSortSubCols() {
        return sortSubCols;
    }

    /**
     * Every nested class implements Serializable too, since serializing this bean writes every
     * object it reaches. Gson fills List fields with ArrayList, which is Serializable.
     */
    public static class SortSubColsBean implements Serializable {
        private SortSubColumBean sortSubColum;
        private List<SubColsBean> subCols;

        public SortSubColumBean getSortSubColum() {
            return sortSubColum;
        }

        public List<SubColsBean> getSubCols() {
            return subCols;
        }
    }

    /** A category. */
    public static class SortSubColumBean implements Serializable {
        private int columnID;
        private String columnName;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }
    }

    public static class SubColsBean implements Serializable {
        private int columnID;
        private String imgUrl;
        private String columnName;
        private String description;
        /**
         * Filled from the JSON key isSubscribed; a missing key means false.
         */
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

        /**
         * The only setter in these beans: it changes isSubscribed on this object alone, which
         * makes it the sole way to change state after parsing.
         */
        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }
}
