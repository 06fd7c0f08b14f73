/*
 * Checks that MallUrlPresenter reports the points-mall address through its callback. One test uses
 * a running stub server, the other an address where nothing listens. load() starts the request,
 * then pumps the main looper until the callback has added a value or ten seconds pass.
 */
package com.galvovex.jingmen.jifenMall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The points-mall address is fetched, decrypted and handed to the callback; a failure hands on "". */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MallUrlPresenterTest {

    private static List<String> load(String uid) throws InterruptedException {
        final List<String> urls = new ArrayList<>();
        new MallUrlPresenter(new MallUrlCallback() {
            @Override
            public void getHomeMallUrl(String url) {
                urls.add(url);
            }
        }).loadMallUrl(uid, "");
        // Idling every 10 ms lets callbacks posted to the main looper run. If nothing arrives in
        // time, the list comes back empty.
        long end = System.currentTimeMillis() + 10000;
        while (urls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return urls;
    }

    @Test
    public void theDecryptedMallAddressReachesTheCallback() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            List<String> urls = load("11");
            assertEquals(1, urls.size());
            assertTrue(urls.get(0), urls.get(0).startsWith("https://mall.reader.example/index?uid=11"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFailedRequestHandsOnAnEmptyAddress() throws Exception {
        StubServer server = new StubServer();
        // Starting on port 0 takes a free port, and stopping right away leaves an address that
        // refuses connections. Clearing the property in finally keeps it from reaching later
        // tests.
        String address = "http://127.0.0.1:" + server.start(0);
        server.stop();
        System.setProperty(StubServer.SETTING, address);
        try {
            assertEquals("", load("11").get(0));
        } finally {
            System.clearProperty(StubServer.SETTING);
        }
    }
}
