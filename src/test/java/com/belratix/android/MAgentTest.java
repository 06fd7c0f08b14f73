/*
 * Runs the behaviour agent against a local stub collector, then polls the collector's data file
 * until the recorded event appears or 15 seconds pass. A connected Wi-Fi network is faked first,
 * then MAgent is initialised and one event is recorded. The asserts check that the start event,
 * the recorded event and the agent's uuid all reached the file.
 */
package com.belratix.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A behaviour recorded through MAgent is sent by BehaviorSendThread and kept by the collector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MAgentTest {

    @Test
    public void aRecordedBehaviourReachesTheCollector() throws Exception {
        Context app = ReaderApplication.getInstace();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the app an active, connected Wi-Fi network before the agent is started.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The test reads received data from this file. A new temp directory on each run keeps data
        // from earlier runs from satisfying the poll.
        Path work = Files.createTempDirectory("mana").resolve("data.json");
        StubServer server = new StubServer(Paths.get("stubs/server/data.json"), work);
        server.start(0);
        try {
            MAgent.init(app);
            MAgent.onEvent(app, "columnClick", "news");
            String data = "";
            long end = System.currentTimeMillis() + 15000;
            // Checks every 100 ms. On timeout the loop just ends, and the asserts below report
            // what is missing.
            while (!data.contains("event=columnClick") && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                data = new String(Files.readAllBytes(work), StandardCharsets.UTF_8);
            }
            // APP_START is not waited for; it must already be in the file by the time columnClick
            // is.
            assertTrue(data.contains("event=APP_START"));
            assertTrue(data.contains("event=columnClick"));
            assertTrue(data.contains("uuid=" + MAgent.getUuid()));
        } finally {
            // Stopped in finally so that a failing assert doesn't leave the server running.
            server.stop();
        }
    }
}
