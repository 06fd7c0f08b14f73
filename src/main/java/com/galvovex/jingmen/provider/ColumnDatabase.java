/*
 * Records one version per (siteId, parentColumnId) pair in SQLite. Calls must come in order: open,
 * then save any number of times, then close, because save writes through the db field that open
 * sets and close clears.
 */
package com.galvovex.jingmen.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvovex.jingmen.bean.ColumnCache;

/**
 * The version of each cached column list (site, parent column), as ReaderHelper records it after
 * reading a getColumns answer.
 */
public class ColumnDatabase {

    private final DatabaseHelper helper;
    /**
     * Null until open is called and again after close; save needs it set.
     */
    private SQLiteDatabase db;

    public ColumnDatabase(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void save(ColumnCache columnCache, long version) {
        ContentValues values = new ContentValues();
        values.put("siteId", columnCache.getSiteId());
        values.put("parentColumnId", columnCache.getParentColumnId());
        values.put("version", version);
        // The composite primary key makes a second save for the same site and parent column
        // replace the earlier row, so only the latest version stays.
        db.insertWithOnConflict("column_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void close() {
        // Closing the helper closes the database it opened; a later open opens it again.
        helper.close();
        db = null;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "column_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE column_cache (siteId INTEGER, parentColumnId INTEGER, version INTEGER, "
                    + "PRIMARY KEY (siteId, parentColumnId))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
