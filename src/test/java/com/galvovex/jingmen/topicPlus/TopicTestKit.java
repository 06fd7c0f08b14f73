/*
 * Shared setup for the topic tests, which start their own StubServer. setUp sets the theme fields,
 * zeroes the tap guard's clock and clears sticky events. It then either caches the seed user's
 * login and posts a sticky LoginEvent, or removes the login; tearDown clears the same state and
 * stops the server. Unlike the subscription kit, this keeps the default EventBus instance and
 * clears only its sticky events. waitFor, get, row and text let tests wait on the main looper,
 * read the server back and find rows in a laid-out list.
 */
package com.galvovex.jingmen.topicPlus;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Test support for the topic and ask-bar jobs: theme, the seed user's login, waiting, reading the server back. */
public final class TopicTestKit {
    private TopicTestKit() {
    }

    /** Theme as the splash screen sets it; signed in as the seed user (uid 1) or signed out. */
    public static void setUp(boolean loggedIn) {
        // The test application is cast to ThemeData, so the cast throws ClassCastException unless
        // the application implements it.
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        theme.themeColor = "#C62828";
        theme.themeGray = 0;
        ReaderApplication app = ReaderApplication.getInstace();
        try { // the tap guard's last tap may come from an earlier test's clock
            java.lang.reflect.Field last = com.galvovex.jingmen.digital.utils.ClickGuard.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A missing field is rethrown as an AssertionError, so setUp needs no throws clause
            // and the test fails at setup.
            throw new AssertionError(e);
        }
        // Clearing sticky events first keeps an event left by an earlier test from reaching
        // screens built now; tests that need a pending event post it after setUp.
        EventBus.getDefault().removeAllStickyEvents();
        app.isLogins = loggedIn;
        if (loggedIn) {
            app.mCache.put("login", "{\"success\":true,\"uid\":1,\"uType\":0,\"mobile\":\"13800000001\",\"nickName\":\"荆门网友\"}");
            // The event is posted sticky so that a screen created later still receives it when it
            // registers.
            EventBus.getDefault().postSticky(new EventMessages.LoginEvent(null));
        } else {
            app.mCache.remove("login");
        }
    }

    /** Stops the server and leaves the app signed out with no pending events, for the tests that follow. */
    public static void tearDown(StubServer server) {
        // The cleanup runs before the server stops, so it still happens if stop throws.
        EventBus.getDefault().removeAllStickyEvents();
        ReaderApplication.getInstace().isLogins = false;
        ReaderApplication.getInstace().mCache.remove("login");
        server.stop();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // This is the same polling loop as in the subscription kit, with a fixed ten-second limit
        // and no failure on timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's answer to a GET of path (with query). */
    public static String get(StubServer server, String path) throws Exception {
        try (InputStream in = new URL(server.address() + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Lays the list out full screen and gives the row whose view textId shows text, or null. */
    public static android.view.View row(android.view.ViewGroup list, int textId, String text) {
        // Measuring and laying out at 1080 by 1920 makes the list create child views only for the
        // rows that fit, so rows below that height are never searched.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child without textId gives null to text and is skipped; a null text argument
            // throws NullPointerException.
            if (text.equals(text(list.getChildAt(i).findViewById(textId)))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The text a text view or an expandable text shows (null for anything else). */
    public static String text(android.view.View view) {
        // ExpandableTextView is checked first because it may not be a TextView; any other view
        // type gives null.
        CharSequence text = view instanceof com.galvovex.jingmen.widget.ExpandableTextView
                ? ((com.galvovex.jingmen.widget.ExpandableTextView) view).getText()
                : view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() : null;
        return text == null ? null : text.toString();
    }
}
