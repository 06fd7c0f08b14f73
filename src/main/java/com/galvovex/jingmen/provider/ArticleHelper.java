/*
 * Keeps recent recommend-list answers in a small SQLite table, one row per list with its column
 * id, time and the list as JSON array text. insert adds a row, queryTotal counts the rows, and
 * deleteOldest removes the row with the earliest updateTime, so a caller can cap the table.
 * queryArticles skips the newest row and merges the articles of the next count rows into one JSON
 * array. Each call gets the database from the shared helper and closes its own cursor.
 */
package com.galvovex.jingmen.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Local store of the recommended article lists: one row per loaded list (a JSON array text) with
 * its column and time, used to pad a short recommend list with earlier articles.
 */
public class ArticleHelper {

    /**
     * Built on the application context, so the store does not hold on to an activity.
     */
    private final DatabaseHelper helper;

    public ArticleHelper(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    public void insert(int columnId, Long updateTime, String articles) {
        ContentValues values = new ContentValues();
        values.put("columnId", columnId);
        values.put("updateTime", updateTime);
        values.put("articles", articles);
        // The -1 that insert gives on failure is ignored here; a null updateTime is stored as
        // NULL, which SQLite sorts before every number in an ascending order.
        helper.getWritableDatabase().insert("rec_articles", null, values);
    }

    public int queryTotal() {
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM rec_articles", null);
        try {
            // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public void deleteOldest() {
        // Rows with equal updateTime fall back to the lower _id, the one inserted first, so each
        // call removes exactly one row, or none when the table is empty.
        helper.getWritableDatabase().execSQL(
                "DELETE FROM rec_articles WHERE _id = (SELECT _id FROM rec_articles ORDER BY updateTime ASC, _id ASC LIMIT 1)");
    }

    /**
     * The articles of the {@code count} lists stored before the newest one, newest first, joined
     * into one JSON array text ("[]" when there are none).
     */
    public String queryArticles(int count) {
        JSONArray all = new JSONArray();
        // OFFSET 1 leaves out the newest list: with count 3 and rows at times 5, 4, 3, 2, 1 the
        // rows at 4, 3 and 2 are read, newest first; a count of 0 reads nothing and gives "[]".
        Cursor c = helper.getReadableDatabase().rawQuery(
                "SELECT articles FROM rec_articles ORDER BY updateTime DESC, _id DESC LIMIT ? OFFSET 1",
                new String[]{String.valueOf(count)});
        try {
            while (c.moveToNext()) {
                try {
                    JSONArray list = new JSONArray(c.getString(0));
                    for (int i = 0; i < list.length(); i++) {
                        // Articles are appended in row order, then list order, and repeats across
                        // lists are kept.
                        all.put(list.get(i));
                    }
                } catch (JSONException e) {
                    // a row that is not a JSON array adds nothing
                }
            }
        } finally {
            c.close();
        }
        return all.toString();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "rec_articles.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE rec_articles (_id INTEGER PRIMARY KEY AUTOINCREMENT, columnId INTEGER, "
                    + "updateTime INTEGER, articles TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
