package org.jetbrains.anko.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in Anko SQLite (stubs/anko-sqlite) under the Youzan event store: rows go in with their
 * values as parameters, select's condition takes bound arguments, dropTable removes the table.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    static class Helper extends ManagedSQLiteOpenHelper {
        Helper(Context context) {
            super(context, "anko_test", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, time INTEGER, sent INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    @Test
    public void insertsValuesAsParametersAndSelectsWithBoundArguments() {
        Helper helper = new Helper(RuntimeEnvironment.getApplication());
        long first = helper.use(db -> DatabaseKt.insert(db, "events", new Pair<>("_id", null),
                new Pair<>("data", "{\"ti\":\"it's\"}"), new Pair<>("time", 1700000000000L), new Pair<>("sent", false)));
        long second = helper.use(db -> DatabaseKt.insert(db, "events", new Pair<>("_id", null),
                new Pair<>("data", "b"), new Pair<>("time", 5L), new Pair<>("sent", true)));
        assertEquals(first + 1, second);

        List<String> unsent = helper.use(db -> DatabaseKt.select(db, "events").whereSimple("sent = ?", "0")
                .exec((Cursor c) -> {
                    List<String> rows = new ArrayList<>();
                    while (c.moveToNext()) {
                        rows.add(c.getLong(c.getColumnIndex("_id")) + " " + c.getString(c.getColumnIndex("data"))
                                + " " + c.getLong(c.getColumnIndex("time")));
                    }
                    return rows;
                }));
        assertEquals(1, unsent.size());
        assertEquals(first + " {\"ti\":\"it's\"} 1700000000000", unsent.get(0));

        helper.use(db -> {
            DatabaseKt.dropTable(db, "events", true);
            DatabaseKt.dropTable(db, "events", true);
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"events"});
            assertFalse(c.moveToFirst());
            c.close();
            return null;
        });
    }
}
