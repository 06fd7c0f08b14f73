/*
 * Shared setup for the subscription tests. start resets global state before starting a StubServer:
 * the default EventBus instance, the tap guard's clock, the theme fields, the push SDK and the
 * cached login. stop undoes the login and replaces the bus again, so start must come first and
 * stop belongs in a finally block. waitFor pumps the Robolectric main looper while polling a
 * condition. get and mySubscriptions read the server's state over HTTP for the assertions.
 */
package com.galvovex.jingmen.subscribe.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.push.GeTuiPushService;
import com.igexin.sdk.PushManager;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Test support for the subscription jobs: theme, the seed user's login, waiting, the server's HTTP API. */
final class SubscribeTestKit {
    private SubscribeTestKit() {
    }

    /**
     * Starts the server on a fresh event bus (screens of earlier tests stay registered on the old one); theme as
     * the splash screen sets it; signed in as the seed user (uid 1, uType, mobile) or signed out.
     */
    static StubServer start(boolean loggedIn, int uType, String mobile) throws Exception {
        // This runs first, so every screen built after it registers on a new bus.
        freshEventBus();
        ReaderApplication app = ReaderApplication.getInstace();
        app.themeColor = "#C62828";
        app.themeGray = 0;
        resetTapGuard();
        PushManager.getInstance().initialize(app, GeTuiPushService.class); // as the splash screen does
        app.isLogins = loggedIn;
        if (loggedIn) {
            // The login JSON is built by string concatenation, so mobile must not contain quotes
            // or backslashes; uid is always 1, which matches the uid that mySubscriptions queries.
            app.mCache.put("login", "{\"success\":true,\"uid\":1,\"uType\":" + uType + ",\"mobile\":\"" + mobile + "\"}");
        } else {
            app.mCache.remove("login");
        }
        StubServer server = new StubServer();
        // Port 0 is passed, and callers reach the server only through server.address().
        server.start(0);
        return server;
    }

    static StubServer start(boolean loggedIn) throws Exception {
        // This overload signs in with uType 0 and a non-empty mobile, so follows pass the phone
        // check.
        return start(loggedIn, 0, "13800000001");
    }

    /**
     * Leaves the application signed out on a fresh bus, the same state that start(false) sets
     * apart from theme and push.
     */
    static void stop(StubServer server) throws Exception {
        server.stop();
        freshEventBus();
        ReaderApplication.getInstace().isLogins = false;
        ReaderApplication.getInstace().mCache.remove("login");
    }

    private static void freshEventBus() throws Exception {
        // Setting EventBus's private static defaultInstance to null makes the next getDefault()
        // build a new bus; reflection throws NoSuchFieldException if that field is absent.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** The tap guard's last tap may come from an earlier tap's clock. */
    static void resetTapGuard() throws Exception {
        // Reflection reaches the private static lastClickTime, which is reset to 0 without loading
        // any other state of the class.
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Ten seconds is the default limit.
        waitFor(done, 10000);
    }

    static void waitFor(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before each idle, so a condition that is already true returns
        // after one final idle. Each pass idles the looper and then sleeps 10 ms so that
        // background network threads can post their results. On timeout it returns quietly.
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle delivers whatever the last change posted, so views are up to date when the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a list, without the list's own header and footer. */
    static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // ListView wraps its adapter in a WrapperListAdapter once headers or footers are added;
        // unwrapping makes position 0 the first account.
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The server's answer to a GET of path (with query). */
    static String get(StubServer server, String path) throws Exception {
        try (InputStream in = new URL(server.address() + path).openStream()) {
            // The \A delimiter makes next() return the whole body in one token; an empty body
            // throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The seed user's subscriptions as the server holds them. */
    static String mySubscriptions(StubServer server) throws Exception {
        // Asks for page 0 only; callers apply contains to the raw JSON text.
        return get(server, "/subscribe/getMySubscribe?uid=1&pageNum=0");
    }
}
