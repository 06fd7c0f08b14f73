/*
 * Gives the member-screen tests a shared way to set up state, drive the screens and read back
 * results. setUp fixes the theme and the signed-in state; workFile and server give each test its
 * own running copy of the seed data. tap, waitFor and confirm drive the screens and drain the
 * Robolectric main looper; get, login and dataJson read back what the server holds. The usual
 * order is workFile, server, setUp, build an activity, tap, waitFor, check the data, then stop the
 * server in a finally block. The application's cache and flags, the EventBus sticky events and the
 * tap guard's click time are static state, so setUp and tap rewrite them before use.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Test support for the member jobs: theme and login state, taps, waiting, the server's HTTP API and data. */
public final class MemberTestKit {
    private MemberTestKit() {
    }

    /** Account of the seed user 2 (13800000002, password 123456) as a login caches it. */
    public static final String USER2 = "{\"success\":true,\"uid\":2,\"uType\":0,\"mobile\":\"13800000002\","
            + "\"countryCode\":\"0086\",\"nickName\":\"会员小王\",\"address\":\"荆门市掇刀区\",\"faceUrl\":\"\"}";

    /** Theme as the splash screen sets it; signed in with the account JSON, or signed out (null). */
    public static ReaderApplication setUp(String account) {
        ReaderApplication app = ReaderApplication.getInstace();
        app.themeColor = "#C62828";
        app.themeGray = 0;
        // Without this, a LoginEvent or ImageArticleInfo left sticky by an earlier test would
        // satisfy a later test's getStickyEvent check.
        EventBus.getDefault().removeAllStickyEvents();
        // The isLogins flag and the cached "login" entry are always set together: a null account
        // means both are signed out.
        app.isLogins = account != null;
        if (account != null) {
            app.mCache.put("login", account);
        } else {
            app.mCache.remove("login");
        }
        return app;
    }

    /** The server on a temporary copy of the seed; its data file is {@link #data}. */
    public static StubServer server(Path work) throws Exception {
        // The seed path is relative, so the tests must run with the project root as the working
        // directory; the server's writes go to work, not to the seed.
        StubServer server = new StubServer(Paths.get("stubs/server/data.json"), work);
        server.start(0);
        return server;
    }

    public static Path workFile() throws Exception {
        // Each call makes a new temporary directory, so two tests never share a data file; only
        // the directory is created here, and the file path inside it is just resolved.
        return Files.createTempDirectory("member").resolve("data.json");
    }

    public static String data(Path work) throws Exception {
        // Decoded as UTF-8 so that the Chinese values in the data compare equal to the test's
        // string literals.
        return new String(Files.readAllBytes(work), "UTF-8");
    }

    /** A tap as the user makes it, past the tap guard's interval. */
    public static void tap(View view) throws Exception {
        // ClickGuard keeps its last click time in a static field; setting it to 0 makes the
        // guard's interval already elapsed, so two taps in quick succession both get through.
        java.lang.reflect.Field last = com.galvovex.jingmen.digital.utils.ClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        // Runs the work that the click posted to the main thread (dialogs, toasts, finish) before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is 10 s, and the method returns rather than fails when it passes, so a
        // timeout shows up as the caller's next assertion failing; for example, a condition that
        // becomes true after about 120 ms is polled about a dozen times.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // Replies from the network come back as posts to the main looper, so the loop has to
            // idle it; a bare sleep would never run them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs anything posted just as the condition became true, such as a finish
        // that follows a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's answer to a GET of path (with query). */
    public static String get(StubServer server, String path) throws Exception {
        // The path must start with "/" and carry its own query string; try-with-resources closes
        // the stream even if reading fails.
        try (InputStream in = new URL(server.address() + path).openStream()) {
            // With "\A" as the delimiter, next() returns the whole body as one token; an empty
            // body makes it throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The server's answer to a login of mobile with the password as the app sends it. */
    public static String login(StubServer server, String mobile, String password) throws Exception {
        // The password goes through EncryptUtil.encrypt, as the app does before sending, so the
        // server sees the same form; mobile and the encrypted text go into the URL as they are, so
        // they must be URL-safe.
        return get(server, "/api/loginDy?mobile=" + mobile + "&password="
                + com.galvovex.jingmen.util.EncryptUtil.encrypt(password));
    }

    /** OK in the dialog that shows last. */
    public static void confirm() throws Exception {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The latest dialog must be a MaterialDialog, or the cast throws ClassCastException.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The server's data file as JSON (its lists: "smsCodes", "users", "feedbacks"...). */
    public static JsonObject dataJson(Path work) throws Exception {
        // Every call rereads the file, so it sees what the server wrote after any earlier call.
        return JsonParser.parseString(data(work)).getAsJsonObject();
    }

    /**
     * On the register screen: types the phone, asks for a code (OK in the dialog) and answers the
     * code that the server sent to it, once the screen has it.
     */
    public static String requestCode(Activity a, String phone, Path work) throws Exception {
        ((EditText) a.findViewById(R.id.edit_phone_num)).setText(phone);
        tap(a.findViewById(R.id.layout_get_code));
        // The code request is confirmed in a dialog first; the request is only sent once OK is
        // pressed.
        confirm();
        final String sent = a.getString(R.string.register_vercode_success);
        // Waits for the success toast because the server writes the code while answering a request
        // that the app sends off the main thread.
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // The key is the phone exactly as typed; if it is absent, get returns null and getAsString
        // throws NullPointerException.
        return dataJson(work).getAsJsonObject("smsCodes").get(phone).getAsString();
    }
}
