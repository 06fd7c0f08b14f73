/*
 * Copies fields from three source shapes into a new Column, one field at a time. Each method
 * returns null when its source is null, and for a notice also when the inner column is null. Each
 * method fills a different subset, and every field it skips keeps Column's default of 0, false or
 * null. Callers therefore cannot count on a converted Column having, for example, topCount or
 * linkUrl set.
 */
package com.galvovex.jingmen.bean;

/**
 * Turns the column beans of the different server replies into the {@link Column} that the list
 * screens take. convert and toColumn are one function.
 */
public class ColumnConverter {

    public static Column convert(NewColumn source) {
        if (source == null) {
            return null;
        }
        Column column = new Column();
        column.columnId = source.columnID;
        column.columnName = source.columnName;
        column.topCount = source.topCount;
        column.imgUrl = source.imgUrl;
        // Source names differ: imgBigUrl becomes highColumnImgUrl and fullColumn becomes
        // fullNodeName.
        column.highColumnImgUrl = source.imgBigUrl;
        column.linkUrl = source.linkUrl;
        column.isHide = source.isHide;
        column.keyword = source.keyword;
        column.description = source.description;
        column.fullNodeName = source.fullColumn;
        column.columnStyle = source.columnStyle;
        column.colLifeBg = source.colLifeBg;
        column.hasSubColumn = source.hasSubColumn;
        column.showcolumn = source.showcolumn;
        column.hasMore = source.hasMore;
        column.showColRead = source.showColRead;
        column.showColPubTime = source.showColPubTime;
        return column;
    }

    public static Column toColumn(NewColumn source) {
        return convert(source);
    }

    /** The column of a special row, for the special's screen. */
    public static Column fromSpecialColumn(com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse.ColumnEntity source) {
        if (source == null) {
            return null;
        }
        // A special's column sets only id, name, image, description and the three list flags;
        // topCount stays 0 and columnStyle and linkUrl stay null.
        Column column = new Column();
        column.columnId = source.getColumnID();
        column.columnName = source.getColumnName();
        column.imgUrl = source.getImgUrl();
        column.description = source.getDescription();
        column.hasMore = source.hasMore;
        column.showColRead = source.showColRead;
        column.showColPubTime = source.showColPubTime;
        return column;
    }

    /** The column of a notice block. */
    public static Column fromNoticeColumn(NoticeColumn notice) {
        // A notice without its inner column gives null, the same as a null notice, so callers need
        // only one null check.
        if (notice == null || notice.getColumn() == null) {
            return null;
        }
        NoticeColumn.ColumnBean source = notice.getColumn();
        Column column = new Column();
        column.columnId = source.getColumnID();
        column.columnName = source.getColumnName();
        column.topCount = source.getTopCount();
        column.imgUrl = source.getImgUrl();
        column.highColumnImgUrl = source.getImgBigUrl();
        column.linkUrl = source.getLinkUrl();
        column.isHide = source.getIsHide();
        column.keyword = source.getKeyword();
        column.description = source.getDescription();
        column.fullNodeName = source.getFullColumn();
        column.columnStyle = source.getColumnStyle();
        // Unlike convert, this method copies neither hasMore nor showcolumn, so both stay false.
        column.colLifeBg = source.colLifeBg;
        column.hasSubColumn = source.getHasSubColumn();
        column.showColRead = source.getShowColRead();
        column.showColPubTime = source.getShowColPubTime();
        return column;
    }
}
