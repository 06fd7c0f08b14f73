/*
 * Drives RequestManager against a StubServer that is started on a free port before each test and
 * stopped after it. Recorder keeps each request's callbacks as strings and pumps the main looper
 * until the last event is a success or a failure. The tests check three things: a request reports
 * start and then the raw body; a refused connection still reaches onFail for both plain and signed
 * requests; and AppDataManager has written the config into its cache before it calls onSuccess.
 * startServer also clears the cached app_token, so the signed request starts without a token and
 * has to fetch one.
 */
package com.galvovex.jingmen.core.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.stubserver.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The request flow against the stand-in server, reached through the jingmen.server setting
 * although the URLs name the app's own hosts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class RequestManagerTest {

    /**
     * A new server is built for every test, so no test sees another's data or port.
     */
    private StubServer server;

    /**
     * The server's base URL. It is used to fetch the same path directly for comparison, and in the
     * failure test it is where requests are pointed once nothing listens there.
     */
    private String address;

    /** Records the callbacks in order: "start", "success:<payload>", "fail:<payload>". */
    private static class Recorder implements RequestCallback<Object> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onSuccess(Object result) {
            events.add("success:" + result);
        }

        @Override
        public void onFail(Object result) {
            events.add("fail:" + result);
        }

        /** Runs the main looper until the request has ended. */
        Recorder await() throws InterruptedException {
            // The 10-second limit ends the wait even if no final callback ever comes; the test's
            // own assertions then report the missing event.
            long end = System.currentTimeMillis() + 10000;
            // The loop keeps going while nothing has been recorded or the last event is only
            // "start", because onStart is recorded before the response arrives.
            while (System.currentTimeMillis() < end && (events.isEmpty()
                    || !(events.get(events.size() - 1).startsWith("success:") || events.get(events.size() - 1).startsWith("fail:")))) {
                // Runs whatever has been posted to the main looper, where the callbacks are
                // delivered; the short sleep gives the network thread time to finish.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // start(0) binds any free port and returns it, and that port is appended to the loopback
        // base URL.
        address = "http://127.0.0.1:" + server.start(0);
        CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRequestStartsThenHandsOnTheRawBody() throws Exception {
        String url = "https://reader-api.example/api/getColumns?sid=jingmen&cid=0";
        Recorder recorder = new Recorder();
        RequestManager.getInstance().getRequest(url, recorder);
        recorder.await();

        String direct;
        // Fetches the same path straight from the server, so the payload handed to onSuccess can
        // be compared with the unchanged body.
        try (InputStream in = new URL(address + "/api/getColumns?sid=jingmen&cid=0").openStream()) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // stream as one token.
            direct = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Exactly two events are expected: one start and then a single outcome, with no second
        // callback after it.
        assertEquals(2, recorder.events.size());
        assertEquals("start", recorder.events.get(0));
        assertEquals("success:" + direct, recorder.events.get(1));
    }

    @Test
    public void withNoServerTheCallbacksHearOnFail() throws Exception {
        // The server is stopped first and its old address is then set as the server setting, so
        // every request goes to a port where nothing listens.
        server.stop();
        System.setProperty(StubServer.SETTING, address);

        Recorder plain = new Recorder();
        RequestManager.getInstance().getRequest("https://reader-api.example/api/getColumns?sid=jingmen&cid=0", plain);
        // The failure payload must be the empty string; a null would have been recorded as
        // "fail:null".
        assertEquals("fail:", plain.await().events.get(plain.events.size() - 1));

        // the signed request fails at its token fetch, and still tells its caller
        Recorder signed = new Recorder();
        RequestManager.getInstance().signedGetRequest("11", 0, 0, signed);
        assertEquals("fail:", signed.await().events.get(signed.events.size() - 1));
        System.clearProperty(StubServer.SETTING);
    }

    @Test
    public void theConfigIsCachedBeforeItIsHandedOn() throws Exception {
        // Uses AppDataManager's own cache object, because that is the one loadAppConfig writes to.
        final CacheManager cache = AppDataManager.getInstance().cacheManager;
        // Removing the entry first means that any value read in onSuccess can only have been
        // written by this load.
        cache.remove("cache_config");
        final String[] cachedAtSuccess = new String[1];
        Recorder recorder = new Recorder() {
            @Override
            public void onSuccess(Object result) {
                // Reads the cache at the moment of the callback, so a write made only after
                // onSuccess would leave this null and fail the last assertion.
                cachedAtSuccess[0] = cache.getAsString("cache_config");
                super.onSuccess(result);
            }
        };
        AppDataManager.getInstance().loadAppConfig(recorder);
        recorder.await();

        String last = recorder.events.get(recorder.events.size() - 1);
        assertTrue(last, last.startsWith("success:"));
        String config = last.substring("success:".length());
        // The body must parse as a JSON object that has a theme key, so the payload is the config
        // itself.
        assertTrue(new JSONObject(config).has("theme"));
        assertEquals(config, cachedAtSuccess[0]);
    }
}
