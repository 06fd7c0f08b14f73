/*
 * Registers CollectProvider under its authority before each test, then runs one favourites round
 * trip. CollectManager adds two entries, and the test queries them through the ContentResolver as
 * MyCollectFragment does. It deletes one entry by its row URI and removes the other through the
 * manager. After each step isCollected is checked, which shows the manager and the provider see
 * the same rows.
 */
package com.galvovex.jingmen.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.database.Cursor;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.model.CollectManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourites: CollectManager adds and removes them, MyCollectFragment lists them newest first and deletes by row URI. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CollectProviderTest {

    @Before
    public void setUp() {
        // Without this registration the ContentResolver calls below have no provider for
        // CONTENT_URI.
        Robolectric.setupContentProvider(CollectProvider.class, CollectProvider.AUTHORITY);
    }

    @Test
    public void collectListAndRemove() {
        CollectManager manager = CollectManager.getInstance();
        assertTrue(manager.addCollect("First", "http://img/1.jpg", "101", "0"));
        assertTrue(manager.addCollectWithColumn("Second", 7, "http://img/2.jpg", "102", "1"));
        assertTrue(manager.isCollected("101"));

        // the list as MyCollectFragment reads it: by index of CollectColumns.PROJECTION, newest first
        Cursor c = ReaderApplication.getInstace().getContentResolver().query(CollectProvider.CONTENT_URI,
                CollectColumns.PROJECTION, null, null, "COLLECT_TIME desc");
        // The indices 1, 7, 10 and 12 are positions in CollectColumns.PROJECTION and must move
        // with it; the newest row, Second, comes first because of the desc sort.
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("Second", c.getString(1));
        // The id was added as the string "102" and reads back here as the int 102.
        assertEquals(102, c.getInt(7));
        assertEquals("7", c.getString(10));
        assertEquals("1", c.getString(12));
        // The _id at index 0 builds the row URI used by the delete below.
        long secondId = c.getInt(0);
        c.close();

        // MyCollectFragment's delete of one row by its id
        int deleted = ReaderApplication.getInstace().getContentResolver().delete(
                ContentUris.withAppendedId(CollectProvider.CONTENT_URI, secondId), null, null);
        // One row deleted, with isCollected then false for "102", shows the provider's delete is
        // what the manager reads.
        assertEquals(1, deleted);
        assertFalse(manager.isCollected("102"));

        assertTrue(manager.removeCollect("101"));
        assertFalse(manager.isCollected("101"));
        // A second remove of the same id returns false, so removeCollect reports whether a row was
        // there to remove.
        assertFalse(manager.removeCollect("101"));
    }
}
