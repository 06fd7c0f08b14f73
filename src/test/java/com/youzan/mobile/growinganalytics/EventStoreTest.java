/*
 * Robolectric test of the Kotlin analytics EventStore singleton. Three events go in, and
 * queryEvents hands them to a callback in batches bounded by total length. deleteEvents up to the
 * last id handed out then leaves nothing to query.
 */
package com.youzan.mobile.growinganalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The analytics store keeps the events; they come back in batches bounded by their total length, and
 * the events up to a handed-on id are deleted once sent.
 */
@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {

    @Test
    public void keepsEventsAndHandsThemOnInBatchesUntilDeleted() throws Exception {
        EventStore store = EventStore.Companion.getInstance(RuntimeEnvironment.getApplication());
        for (String page : new String[] {"home", "news", "mall"}) {
            assertTrue(store.insertEvent(new Event(new JSONObject().put("page", page), 1700000000000L)) > 0);
        }
        // Each event's JSON, such as {"page":"home"}, is 15 characters, since all three pages have
        // four letters. The limit 2 × 15 + 1 = 31 admits two events (30) but not three (45),
        // giving batches of 2 and 1.
        int length = new JSONObject().put("page", "home").toString().length();

        final List<String> batches = new ArrayList<>();
        // A one-element array lets the lambda store the id passed with the last batch.
        final long[] lastId = new long[1];
        store.queryEvents((id, events, count) -> {
            batches.add(count + " " + events);
            lastId[0] = id;
            return Unit.INSTANCE;
        }, 2L * length + 1);
        assertEquals("[2 [{\"page\":\"home\"}, {\"page\":\"news\"}], 1 [{\"page\":\"mall\"}]]", batches.toString());

        store.deleteEvents(lastId[0], true);
        batches.clear();
        store.queryEvents((id, events, count) -> {
            batches.add(count + " " + events);
            return Unit.INSTANCE;
        }, 100000L);
        assertEquals("[]", batches.toString());
    }
}
