/*
 * Carries one column's settings as public fields that converters and parsers fill directly; only
 * some fields have getters or setters. Two pairs of accessors read and write the single field
 * topCount, and setColumnImgUrl writes imgUrl. Because Column is Serializable it can travel as an
 * Intent extra, so every field added to it must be serializable too.
 */
package com.galvovex.jingmen.bean;

import java.io.Serializable;

/**
 * A news column as the list, special and service screens receive it (extra "column"). Built
 * from the server's column JSON (ReaderHelper, ColumnJsonParser) or from a NewColumn, NoticeColumn
 * or special column (ColumnConverter).
 */
public class Column implements Serializable {

    public int columnId;
    public String columnName;
    public String columnStyle;
    public String columnType;
    public String columnValue;
    public String keyword;
    public String description;
    public String fullNodeName;
    public String imgUrl;
    public String highColumnImgUrl;
    public String linkUrl;
    public String colLifeBg;
    /**
     * showColRead and showColPubTime stay strings, copied unchanged from the source beans by
     * ColumnConverter.
     */
    public String showColRead;
    public String showColPubTime;
    public int topCount;
    public int isHide;
    public int hasSubColumn;
    /**
     * All three flags default to false; fromNoticeColumn never sets hasMore or showcolumn, so they
     * stay false for a notice column.
     */
    public boolean hasMore;
    public boolean showcolumn;
    public boolean forbidden;

    /**
     * Leaves every int at 0 and every String at null; fields are filled one by one afterwards.
     */
    public Column() {
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(String columnStyle) {
        this.columnStyle = columnStyle;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setColumnValue(String columnValue) {
        this.columnValue = columnValue;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullNodeName() {
        return fullNodeName;
    }

    public void setFullNodeName(String fullNodeName) {
        this.fullNodeName = fullNodeName;
    }

    /**
     * Writes imgUrl, the same field that ColumnConverter fills from each source's imgUrl.
     */
    public void setColumnImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setHighColumnImgUrl(String highColumnImgUrl) {
        this.highColumnImgUrl = highColumnImgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /** The number of top (pinned) articles; the same as {@link #getColumnTopNum()}. */
    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getColumnTopNum() {
        return topCount;
    }

    /**
     * Writes topCount, so it overwrites whatever setTopCount stored.
     */
    public void setColumnTopNum(int topCount) {
        this.topCount = topCount;
    }

    public void setShowcolumn(boolean showcolumn) {
        this.showcolumn = showcolumn;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    @Override
    public String toString() {
        // Prints only id, name, style, top count and full node name; the other fields are left
        // out.
        return "Column{columnId=" + columnId + ", columnName=" + columnName + ", columnStyle=" + columnStyle
                + ", topCount=" + topCount + ", fullNodeName=" + fullNodeName + "}";
    }
}
