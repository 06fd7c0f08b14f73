/*
 * Maps a JSON column tree onto Java objects with Gson: the outer object holds one ColumnBean in
 * column and a list of ColumnsBean in columns, and each ColumnsBean carries its own list of
 * ColumnBean, giving two levels of nesting. Each of the three types has the same four static
 * parsers. The plain one hands the whole string to Gson. The keyed ones first open the string with
 * org.json, take the text stored under a key and pass that text to Gson. The getters and setters
 * only read and write fields, and each parser builds its own Gson, so nothing is shared between
 * calls.
 */
package com.galvovex.jingmen.welcome.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson fills fields by reflection, matching each JSON key to the field of the same name, so
 * renaming a field silently stops it from being read; keys absent from the input leave the field
 * null. Java serialization of this object also needs both nested bean types to be Serializable,
 * which they are.
 */
public class ColumnClassifyResponse implements Serializable {

    /**
     * column and columns are read from keys of the same names. columns holds ColumnsBean rather
     * than ColumnBean, so each of its elements can carry a further columns list.
     */
    private ColumnBean column;
    private List<ColumnsBean> columns;

    /**
     * Parses the whole string as one object and catches nothing, so malformed JSON escapes as
     * Gson's JsonSyntaxException rather than returning null.
     */
    public static ColumnClassifyResponse objectFromData(String str) {
        Gson gson=new Gson();
        return gson.fromJson(str, ColumnClassifyResponse.class);
    }

    /**
     * Two-step parse: str must be a JSON object, and the value under key is read as a string and
     * parsed again by Gson, so that key must hold JSON text. For example, if str is an object
     * whose data entry is the string {"column":{"columnID":7}}, then key data gives a result whose
     * column has columnID 7. A missing key raises JSONException, which is printed and turns into
     * null; bad inner text raises Gson's exception, which is not caught.
     */
    public static ColumnClassifyResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ColumnClassifyResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers have to check the result for null.
        return null;

    }

    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type
        // ArrayList<ColumnClassifyResponse> at run time. With plain ArrayList.class, Gson would
        // fill the list with generic maps instead of ColumnClassifyResponse objects.
        Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Uses the same two-step read as the keyed objectFromData, but the text under key must be a
     * JSON array. On JSONException this returns a new empty list instead of null, so the single
     * and list forms fail differently.
     */
    public static List<ColumnClassifyResponse> arrayColumnClassifyResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ColumnClassifyResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public ColumnBean getColumn() {
        return column;
    }

    public void setColumn(ColumnBean column) {
        this.column = column;
    }

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    /**
     * One column node with no child list. Its int fields, such as columnID, hasSubColumn, topCount
     * and isHide, read as 0 when their key is absent, so 0 cannot be told apart from a missing
     * value. colSubType, colSubRelID and colLifeBg are public and have no accessors, but Gson
     * still fills them by name.
     */
    public static class ColumnBean implements Serializable{

        private int columnID;
        private String columnName;
        private String fullColumn;
        private String version;
        private int hasSubColumn;
        private String colSubCount;
        private String colInitSubCount;
        public int colSubType;
        public int colSubRelID;
        public String colLifeBg;
        private String imgBigUrl;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String description;

        /**
         * These parsers follow the outer class's rules for a single ColumnBean: the plain forms
         * let Gson exceptions through, and the keyed forms give null or an empty list after a
         * JSONException.
         */
        public static ColumnBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnBean.class);
        }

        public static ColumnBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ColumnBean> arrayColumnBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ColumnBean> arrayColumnBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ColumnBean>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        /**
         * Returns the raw string Gson read, not a number, so a caller that compares counts has to
         * parse it and handle null.
         */
        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }


        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * Repeats every ColumnBean field and adds columns, a list of ColumnBean. A top-level entry can
     * therefore hold its sub columns, but those children cannot nest any deeper. A field added to
     * one bean is not read into the other unless it is added there too.
     */
    public static class ColumnsBean implements Serializable {

        private int columnID;
        private String columnName;
        private String colSubCount;
        private String colInitSubCount;
        public int colSubType;
        public int colSubRelID;
        public String colLifeBg;
        private String imgBigUrl;
        private String fullColumn;
        private String version;
        private int hasSubColumn;
        private String columnStyle;
        private String linkUrl;
        private String channelType;
        private int topCount;
        private String imgUrl;
        private int isHide;
        private String keyword;
        private String description;
        /**
         * Filled from a nested columns array. It stays null, not empty, when the key is missing,
         * so code walking the tree needs a null check.
         */
        private List<ColumnBean> columns;

        /**
         * The four parsers below behave like ColumnBean's: the keyed single form returns null and
         * the keyed list form returns a new empty list after a JSONException.
         */
        public static ColumnsBean objectFromData(String str) {

            return new Gson().fromJson(str, ColumnsBean.class);
        }

        public static ColumnsBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ColumnsBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ColumnsBean> arrayColumnsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ColumnsBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ColumnsBean> arrayColumnsBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ColumnsBean>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }


        public String getColSubCount() {
            return colSubCount;
        }

        public void setColSubCount(String colSubCount) {
            this.colSubCount = colSubCount;
        }

        public String getColInitSubCount() {
            return colInitSubCount;
        }

        public void setColInitSubCount(String colInitSubCount) {
            this.colInitSubCount = colInitSubCount;
        }

        public String getImgBigUrl() {
            return imgBigUrl;
        }

        public void setImgBigUrl(String imgBigUrl) {
            this.imgBigUrl = imgBigUrl;
        }

        public int getColumnID() {
            return columnID;
        }

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getHasSubColumn() {
            return hasSubColumn;
        }

        public void setHasSubColumn(int hasSubColumn) {
            this.hasSubColumn = hasSubColumn;
        }

        public String getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(String columnStyle) {
            this.columnStyle = columnStyle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public int getTopCount() {
            return topCount;
        }

        public void setTopCount(int topCount) {
            this.topCount = topCount;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }


        public int getIsHide() {
            return isHide;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getFullColumn() {
            return fullColumn;
        }

        public void setFullColumn(String fullColumn) {
            this.fullColumn = fullColumn;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public List<ColumnBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnBean> columns) {
            this.columns = columns;
        }
    }
}
