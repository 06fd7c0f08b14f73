/*
 * Names the favourites table and its columns for CollectProvider's schema and for callers'
 * queries. PROJECTION fixes the order of the columns in a cursor it is passed to, with
 * COLLECT_TIME at index 6, so reading by index depends on that order.
 */
package com.galvovex.jingmen.provider;

import android.provider.BaseColumns;

/**
 * The columns of the favourites table that {@link CollectProvider} serves. MyCollectFragment reads
 * a row by the index of each column in {@link #PROJECTION}.
 */
public final class CollectColumns implements BaseColumns {

    /**
     * Also the last path segment of CollectProvider.CONTENT_URI, which its UriMatcher matches.
     */
    public static final String TABLE_NAME = "collectlib";

    public static final String COLLECT_TITLE = "COLLECT_TITLE";
    public static final String COLLECT_ABSTRACT = "COLLECT_ABSTRACT";
    public static final String COLLECT_ICON = "COLLECT_ICON";
    public static final String COLLECT_MIDDLEPIC = "COLLECT_MIDDLEPIC";
    public static final String COLLECT_URL = "COLLECT_URL";
    public static final String COLLECT_TIME = "COLLECT_TIME";
    public static final String COLLECT_NEWSID = "COLLECT_NEWSID";
    public static final String COLLECT_SHAREURL = "COLLECT_SHAREURL";
    public static final String COLLECT_PARENTCOLUMNID = "COLLECT_PARENTCOLUMNID";
    /**
     * Unlike the other columns this one is named in lower camel case, and the table stores it as
     * TEXT.
     */
    public static final String COLUMN_ID = "columnId";
    public static final String COLLECT_ACTIVETIME = "COLLECT_ACTIVETIME";
    public static final String COLLECT_DATATYPE = "COLLECT_DATATYPE";
    public static final String COLLECT_EXTPROPERTY = "COLLECT_EXTPROPERTY";

    /** Index 0 id, 1 title, 2 abstract, 3 icon, 4 middle picture, 5 url, 7 news id, 8 share url,
     * 9 parent column id, 10 column id, 11 active time, 12 data type, 13 extra properties. */
    public static final String[] PROJECTION = {_ID, COLLECT_TITLE, COLLECT_ABSTRACT, COLLECT_ICON,
            COLLECT_MIDDLEPIC, COLLECT_URL, COLLECT_TIME, COLLECT_NEWSID, COLLECT_SHAREURL,
            COLLECT_PARENTCOLUMNID, COLUMN_ID, COLLECT_ACTIVETIME, COLLECT_DATATYPE, COLLECT_EXTPROPERTY};

    /**
     * Holds constants only, so no instance is ever made.
     */
    private CollectColumns() {
    }
}
