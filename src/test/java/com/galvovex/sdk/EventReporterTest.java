/*
 * Checks EventReporter.reportEvents against a StubServer. Events are written through EventStore,
 * and the store is closed before reporting. The first test points the server at a temporary
 * working data file, so it can read back what the server recorded, and it proves that a successful
 * post empties the store. The second test reports to an address where nothing listens and proves
 * the events stay stored.
 */
package com.galvovex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kept reading events are posted to the server, grouped by event, and leave the store once it has them. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void reportEventsPostsTheKeptEventsGroupedByName() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EventStore store = new EventStore(app);
        // The store is opened, filled and closed before reporting, so reportEvents has to read the
        // events back from storage and not from this instance.
        store.open();
        Map<String, String> fields = new HashMap<>();
        fields.put("aid", "5001");
        fields.put("uid", "11");
        store.addEvent(AppEvents.articleclick, fields);
        store.addEvent(AppEvents.appinit, new HashMap<String, String>());
        store.close();

        // A new temporary directory on each run keeps reportedEvents from earlier runs out of the
        // size checked below.
        Path work = Files.createTempDirectory("sdk").resolve("data.json");
        StubServer server = new StubServer(Paths.get("stubs/server/data.json"), work);
        server.start(0);
        try {
            EventReporter.reportEvents(app);
        } finally {
            server.stop();
        }
        // Read after the server has stopped, from the working path the test chose, so this is what
        // the server saved.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(work), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray reported = data.getAsJsonArray("reportedEvents");
        assertEquals(1, reported.size());
        JsonObject post = reported.get(0).getAsJsonObject();
        // count "2" is one per added event. The events come back grouped under the keys appInit
        // and articleClick, and the click keeps its aid field of 5001.
        assertEquals("2", post.get("count").getAsString());
        JsonObject events = post.getAsJsonObject("data");
        assertEquals(1, events.getAsJsonArray("appInit").size());
        assertEquals("5001", events.getAsJsonArray("articleClick").get(0).getAsJsonObject().get("aid").getAsString());

        store.open();
        // moveToFirst on an empty cursor returns false, so this proves the successful post removed
        // both events.
        assertFalse(store.queryEvents().moveToFirst());
        store.close();
    }

    @Test
    public void eventsStayWhenThePostFails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        EventStore store = new EventStore(app);
        store.open();
        store.addEvent(AppEvents.appinit, new HashMap<String, String>());
        store.close();

        // The server's address, with nothing listening there any more.
        StubServer server = new StubServer(Paths.get("stubs/server/data.json"), Files.createTempDirectory("sdk").resolve("data.json"));
        server.start(0);
        // The address is taken while the server runs, and then the server is stopped, so a
        // connection to it must fail.
        String address = server.address();
        server.stop();
        // Points the reporter at the stopped address. The property is cleared in finally so it
        // does not leak into later tests.
        System.setProperty(StubServer.SETTING, address);
        try {
            EventReporter.reportEvents(app);
        } finally {
            System.clearProperty(StubServer.SETTING);
        }
        store.open();
        // True here means the failed post left the event stored for a later attempt.
        assertTrue(store.queryEvents().moveToFirst());
        store.close();
    }
}
