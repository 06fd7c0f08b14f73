/*
 * Helpers for the detail screens' tests, which all drive the app on Robolectric's main looper
 * against a local stub server. waitFor polls a condition while running the main looper's queued
 * work, so answers that network threads post back get handled. get reads a raw server answer,
 * which tests use to build intents and check server-side counts. freshApp and login reset app-wide
 * static and cached state, which otherwise carries over from one test to the next in the same
 * process. login(true) must be matched by login(false).
 */
package com.galvovex.jingmen.newsdetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.utils.ClickGuard;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** What the detail area's screen tests share: waiting on the main looper, the server's answers, the app's state. */
public class DetailTestKit {

    /**
     * Polls for at most ten seconds and returns silently on timeout, so every caller follows it
     * with an assertion on the same condition. Example: a condition true on the third round
     * returns after about 20 ms of sleeping.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // Runs everything queued on the main looper, such as callbacks posted by background
            // requests, before checking again.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives threads off the main looper time to finish the request whose
            // result is awaited.
            Thread.sleep(10);
        }
    }

    /** The stand-in server's answer to a GET of the path. */
    public static String get(String path) throws Exception {
        // The server's base address comes from the jingmen.server system property. If it is unset,
        // the address starts with "null" and the URL constructor throws.
        try (InputStream in = new URL(System.getProperty("jingmen.server") + path).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * The theme that the splash screen sets, and click guards that forget the taps of earlier tests (each test's
     * clock starts again, the guards' state stays: the app's ClickGuard, ButterKnife's one-tap-a-frame switch).
     */
    public static void freshApp() throws Exception {
        // The cast holds only while the configured application class extends ThemeData.
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        theme.themeColor = "#C62828";
        theme.themeGray = 0;
        // lastClickTime is a static field, so it is set through reflection with a null target.
        // Zero makes the next tap count as long after the last one.
        Field last = ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // ButterKnife clears this static switch on a tap and sets it back on a posted runnable. A
        // test that ends before that runnable runs would leave later taps ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Both the application's flag and the cached "login" answer are set, since screens may read
     * either one; false clears both.
     */
    public static void login(boolean in) {
        ReaderApplication.getInstace().isLogins = in;
        if (in) {
            CacheManager.get(RuntimeEnvironment.getApplication()).put("login", "{\"success\":true,\"uid\":7,\"nickName\":\"读者\",\"mobile\":\"13800000000\"}");
        } else {
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
        }
    }
}
