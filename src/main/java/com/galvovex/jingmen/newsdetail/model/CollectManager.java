/*
 * Process-wide singleton that records and queries collected news items through the ContentResolver
 * at CollectProvider.CONTENT_URI. The add methods insert one row keyed by COLLECT_NEWSID.
 * removeCollect deletes the matching rows after a query confirms at least one exists, and
 * isCollected tests for any match. Every call goes through ReaderApplication's instance, so the
 * application must already be created.
 */
package com.galvovex.jingmen.newsdetail.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.provider.CollectColumns;
import com.galvovex.jingmen.provider.CollectProvider;

public class CollectManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile CollectManager instance = null;

    private CollectManager() {
    }

    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Success means only that the provider returned a non-null row Uri; nothing in this method
     * checks for an existing row with the same newsId first.
     */
    public boolean addCollect(String title, String collectIcon, String newsId, String dataType) {
        Uri insertUri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("COLLECT_ICON", collectIcon);
        values.put("COLLECT_NEWSID", newsId);
        values.put("COLLECT_DATATYPE", dataType);
        // insert to db
        Uri mUri = ReaderApplication.getInstace().getContentResolver().insert(insertUri, values);
        return mUri != null;
    }

    /**
     * The same insert as addCollect, with an extra "columnId" value stored alongside the other
     * columns.
     */
    public boolean addCollectWithColumn(String title, int columnId, String collectIcon, String newsId, String dataType) {
        Uri insertUri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", title);
        values.put("columnId", columnId);
        values.put("COLLECT_ICON", collectIcon);
        values.put("COLLECT_NEWSID", newsId);
        values.put("COLLECT_DATATYPE", dataType);
        // insert to db
        Uri mUri = ReaderApplication.getInstace().getContentResolver().insert(insertUri, values);
        return mUri != null;
    }

    /**
     * For example, if two rows share newsId, the query count is 2, delete removes both and the
     * result is true; with no match delete is never called and the result is false, as it is for a
     * null id.
     */
    public boolean removeCollect(String newsId) {
        if (newsId == null) {
            return false;
        }
        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        Cursor c = ReaderApplication.getInstace().getContentResolver().query(uri,
                CollectColumns.PROJECTION, "COLLECT_NEWSID = ?", new String[]{newsId}, null);
        boolean hadDeleted = c != null && c.getCount() > 0;
        if (hadDeleted) {
            int count = ReaderApplication.getInstace().getContentResolver().delete(uri,
                    "COLLECT_NEWSID = ?", new String[]{newsId});
            hadDeleted = count > 0;
        }
        // The cursor is closed only after the delete, whichever path was taken.
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return hadDeleted;
    }

    /**
     * Any exception from the query is reported as not collected instead of reaching the caller.
     */
    public boolean isCollected(String newsId) {
        try {
            Cursor c = ReaderApplication.getInstace().getContentResolver().query(CollectProvider.CONTENT_URI,
                    CollectColumns.PROJECTION, "COLLECT_NEWSID = ?", new String[]{newsId}, null);
            boolean isCollect = c != null && c.getCount() > 0;
            if (c != null && !c.isClosed()) {
                c.close();
            }
            return isCollect;
        } catch (Exception e) {
            return false;
        }
    }

}
