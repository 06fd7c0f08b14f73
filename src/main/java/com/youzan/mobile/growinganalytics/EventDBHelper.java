/*
 * Creates one identical table per EventType in a single database, each holding the JSON text, its
 * time, its length, and uploaded and sent flags that default to 0. isReady compares the database
 * file's size with MAX_SIZE so callers can stop writing once it reaches 20 MiB, and clear removes
 * the whole file. Tables are made only in onCreate, so a new EventType reaches existing databases
 * only after VERSION is raised.
 */
package com.youzan.mobile.growinganalytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.jetbrains.anko.db.ManagedSQLiteOpenHelper;

import java.io.File;

/**
 * The analytics database: one table per EventType. It takes no more records once its file has
 * grown past MAX_SIZE (the store is then not ready).
 */
class EventDBHelper extends ManagedSQLiteOpenHelper {

    private static final int VERSION = 1;
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    static final long MAX_SIZE = 20L * 1024 * 1024;

    private final Context context;
    private final String name;

    EventDBHelper(Context context, String name) {
        super(context, name, null, VERSION);
        this.context = context;
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (EventType type : EventType.values()) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + type.getTableName() + " ("
                    + EventColumns.id() + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + EventColumns.data() + " TEXT NOT NULL, "
                    + EventColumns.time() + " INTEGER NOT NULL, "
                    + EventColumns.dataLength() + " INTEGER NOT NULL, "
                    + EventColumns.uploaded() + " INTEGER NOT NULL DEFAULT 0, "
                    + EventColumns.sent() + " INTEGER NOT NULL DEFAULT 0)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (EventType type : EventType.values()) {
            // An upgrade loses every stored record of every type.
            db.execSQL("DROP TABLE IF EXISTS " + type.getTableName());
        }
        onCreate(db);
    }

    File dbFile() {
        return context.getDatabasePath(name);
    }

    boolean isReady() {
        File file = dbFile();
        // A missing file counts as ready, since it is made on first open. A file of 20,971,519
        // bytes is ready; one of exactly MAX_SIZE is not.
        return !file.exists() || file.length() < MAX_SIZE;
    }

    /** Drops every record: the database file goes, and is made again on next use. */
    void clear() {
        // Closed first so that no open connection keeps using the file being deleted.
        close();
        context.deleteDatabase(name);
    }
}
