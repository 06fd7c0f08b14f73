/*
 * Keeps pending reading events in one SQLite table whose columns are urlsign plus one TEXT column
 * per FIELDS entry. open() must be called before addEvent, queryEvents or deleteEvent, because
 * those use db, which is null before open and again after close. Callers add rows, read them back
 * oldest first through queryEvents, and delete each one by its _id once it has been handled.
 */
package com.galvovex.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Map;

/**
 * The reading events waiting to be reported, one row each in the table "events": the event name
 * (urlsign, an AppEvents name), when it happened (etime) and its fields.
 */
public class EventStore {

    /**
     * Both the table's columns and addEvent's values come from this one list. Adding a name here
     * without raising Helper's version leaves tables already created on a device without that
     * column.
     */
    static final String[] FIELDS = {"uid", "v", "mainVersion", "cname", "aid", "bid", "rt", "rule_view",
            "param_view", "row", "rtype", "etime", "rule", "attrs", "separator", "debug"};

    private final Helper helper;
    private SQLiteDatabase db;

    public EventStore(Context context) {
        helper = new Helper(context.getApplicationContext());
    }

    public void open() {
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        db = null;
    }

    /** Keeps an event; a field it doesn't name is stored as "". Returns the row id. */
    public long addEvent(AppEvents event, Map<String, String> fields) {
        ContentValues values = new ContentValues();
        values.put("urlsign", event.name());
        // Every field gets a value, so a row never relies on the column default, and unknown keys
        // in fields are ignored.
        for (String field : FIELDS) {
            String value = fields.get(field);
            values.put(field, value == null ? "" : value);
        }
        // SQLiteDatabase.insert returns -1 on failure rather than throwing.
        return db.insert("events", null, values);
    }

    public Cursor queryEvents() {
        // Ordered by _id, so rows come back in insertion order. The returned cursor is the
        // caller's to close.
        return db.query("events", null, null, null, null, null, "_id");
    }

    public void deleteEvent(long id) {
        db.delete("events", "_id = ?", new String[]{String.valueOf(id)});
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "sdk_events.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder sql = new StringBuilder("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, urlsign TEXT NOT NULL");
            for (String field : FIELDS) {
                // Each name is backquoted so that SQL always reads it as a column name, and each
                // column defaults to an empty string.
                sql.append(", `").append(field).append("` TEXT NOT NULL DEFAULT ''");
            }
            db.execSQL(sql.append(")").toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops every stored event rather than migrating it.
            db.execSQL("DROP TABLE IF EXISTS events");
            onCreate(db);
        }
    }
}
