/*
 * Static helpers shared by the news-list, service and government-affairs tests. start must run
 * before any activity is built: it clears the static EventBus default instance and ClickGuard's
 * last tap time through reflection, resets the theme and signs out, then starts a stub server.
 * Tests then drive screens with pause between taps, poll with waitFor while the main looper runs,
 * and read raw server answers with get.
 */
package com.galvovex.jingmen.home.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.stubserver.StubServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

/** Test support for the news-list, service and government-affairs screens: theme, server, waiting. */
public final class HomeListsTestKit {
    /**
     * Only static helpers; no instances.
     */
    private HomeListsTestKit() {
    }

    /** A fresh event bus, the theme as the splash screen sets it, signed out, the server started. */
    public static StubServer start() throws Exception {
        // With defaultInstance set to null, the next EventBus.getDefault() builds a new bus, so
        // subscribers registered by earlier tests no longer receive events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ReaderApplication app = ReaderApplication.getInstace();
        app.themeColor = "#C62828";
        app.themeGray = 0;
        app.isLogins = false;
        // Clearing the cached login together with isLogins keeps the app signed out even where it
        // reads the cache rather than the flag.
        app.mCache.remove("login");
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A last tap time of 0 means the first tap of the test is never treated as coming too soon
        // after one from an earlier test.
        last.setLong(null, 0L);
        StubServer server = new StubServer();
        server.start(0);
        return server;
    }

    /**
     * Polls for at most 10000 ms of wall time, running the main looper and sleeping 10 ms between
     * checks; on timeout it returns quietly, so the caller's following assertion reports the
     * failure. The final idle runs anything posted after the last check.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the tap guard's interval pass before the next tap. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The server's answer to a GET of path (with query). */
    public static String get(StubServer server, String path) throws Exception {
        try (InputStream in = new URL(server.address() + path).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
