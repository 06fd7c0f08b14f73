/*
 * Checks that the analytics singleton stores, under the "ip" key of its params map, the address
 * that a stub server returns for the device. It also checks that a later setBaseParams call keeps
 * that address. The fetch finishes on the main looper, so the test pumps that looper until the
 * value shows up or ten seconds pass.
 */
package com.galvovex.jingmen.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The analytics events carry the IP address that the server reports for the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsAnalyticsUtilsTest {

    @Test
    public void theFetchedIpGoesIntoTheEventParameters() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(ReaderApplication.getInstace());
            // The one instance may keep an address from an earlier home screen's fetch: wait for this one's.
            analytics.params.remove("ip");
            // fetchIp only starts the request, so the address is not there yet; the loop below
            // waits for it.
            analytics.fetchIp();
            long end = System.currentTimeMillis() + 10000;
            while (!"127.0.0.1".equals(analytics.params.get("ip")) && System.currentTimeMillis() < end) {
                // The fetch result is delivered through main-looper work, and Robolectric runs
                // that work only when the looper is idled by hand.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // The server is stopped in finally so a failed wait can't leave it running for later
            // tests; the assertions below need only the stored map.
            server.stop();
        }
        NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(ReaderApplication.getInstace());
        assertEquals("127.0.0.1", analytics.params.get("ip"));
        // setBaseParams rebuilds the base parameters, and the second assertion shows it keeps the
        // fetched "ip" entry instead of clearing it.
        analytics.setBaseParams("11", "", "", "", "1001", "u", "org");
        assertEquals("127.0.0.1", analytics.params.get("ip"));
    }
}
