/*
 * Stores one praise count per discussion id in SQLite. Every read method comes down to
 * getPraiseCount and every write method to savePraiseCount, so the aliases behave the same. A
 * discussion never saved reads as 0, just like one saved with count 0.
 */
package com.galvovex.jingmen.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Remembers which topic discussions this user praised, with the praise count at that moment. A
 * count above 0 means praised.
 */
public class DiscussPraiseDao {

    private final DatabaseHelper helper;

    public DiscussPraiseDao(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    /** The stored praise count of the discussion, 0 when it was not praised here. */
    public int getPraiseCount(int discussId) {
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT praiseCount FROM discuss_praise WHERE discussId = ?", new String[]{String.valueOf(discussId)});
        try {
            // discussId is the primary key, so at most one row matches.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public int queryPraiseCount(int discussId) {
        return getPraiseCount(discussId);
    }

    public int queryPraise(int discussId) {
        return getPraiseCount(discussId);
    }

    public void savePraiseCount(int discussId, int praiseCount) {
        ContentValues values = new ContentValues();
        values.put("discussId", discussId);
        values.put("praiseCount", praiseCount);
        // CONFLICT_REPLACE overwrites the row of a discussion saved before, so the last save wins:
        // saving 3 and then 5 for id 12 leaves 5.
        helper.getWritableDatabase().insertWithOnConflict("discuss_praise", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void insertPraise(int discussId, int praiseCount) {
        savePraiseCount(discussId, praiseCount);
    }

    public void savePraise(int discussId, int praiseCount) {
        savePraiseCount(discussId, praiseCount);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "discuss_praise.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // As INTEGER PRIMARY KEY, discussId serves as the table's rowid.
            db.execSQL("CREATE TABLE discuss_praise (discussId INTEGER PRIMARY KEY, praiseCount INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
