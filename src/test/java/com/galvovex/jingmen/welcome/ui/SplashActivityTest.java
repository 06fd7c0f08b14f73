/*
 * Launches the splash with consent stored and permissions granted, once against a closed port and
 * once on a phone with fingerprint hardware. Robolectric records started services without running
 * them. The local waitFor therefore builds and runs each requested service and advances the main
 * looper until a condition holds or 15 seconds pass. nextStarted() uses it to wait for the
 * splash's next screen. The first test shows the error layout, restarts the server on the same
 * port, retries with a tap and follows the ad into HelpActivity.
 */
package com.galvovex.jingmen.welcome.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.activity.HelpActivity;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;
import com.galvovex.stubserver.StubServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;


/**
 * The launch: with the server down the splash shows its error layout; a tap on it retries once the server is
 * back, the config's ad shows, and a tap on the ad goes on to the guide with the ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SplashActivity splash;

    /**
     * Runs before each test. It stores "yes" under check_user_privacy, the key the splash checks
     * for consent, and grants the permissions up front.
     */
    @Before
    public void consentedAndAllowed() {
        CacheManager.get(ReaderApplication.applicationContext).put("check_user_privacy", "yes");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Runs the services started (the config download) and the main looper until done or 15 s. */
    @SuppressWarnings("unchecked")
    private void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call() && System.currentTimeMillis() < end) {
            // Every service started since the last round is created from its class name and given
            // startCommand with flags 0 and startId 1. The loop repeats until no started service
            // is left in the queue.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service)
                        .create().startCommand(0, 1);
            }
            // Advances the looper clock by 100 ms, then sleeps 20 ms of real time so background
            // work can progress. Reaching the 15 s deadline ends the loop without failing, so
            // callers assert afterwards.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private Intent nextStarted() throws Exception {
        // A one-element array lets the lambda keep the intent it takes off the queue; without it,
        // that intent would be lost once dequeued.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertNotNull("no screen started", next[0]);
        return next[0];
    }

    @Test
    public void withTheServerDownTheErrorShowsThenARetryShowsTheAdWhoseTapGoesOnWithIt() throws Exception {
        // With no cached config, the splash must fetch it, which cannot succeed while the port is
        // closed.
        CacheManager.get(ReaderApplication.applicationContext).remove("cache_config");
        StubServer server = new StubServer();
        // start(0) picks a free port. Stopping the server at once leaves that port refusing
        // connections, and the same port is reused later for the restart.
        int port = server.start(0);
        server.stop();
        // The system property StubServer.SETTING carries the base URL with that port.
        System.setProperty(StubServer.SETTING, "http://127.0.0.1:" + port);
        launch();
        final View error = splash.findViewById(R.id.layout_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.layout_content).getVisibility());

        server.start(port);
        try {
            error.performClick();
            // advEntity is set once the retried config download succeeds, and the ad with ID 1 is
            // expected.
            waitFor(() -> splash.advEntity != null); // the config's ad shows
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, splash.ivSpash.getVisibility());
            assertEquals(1, splash.advEntity.getAdvID());

            // The tap on the ad must lead to HelpActivity with the flag set and the ad passed as a
            // Serializable extra carrying its content URL.
            splash.ivSpash.performClick(); // within the ad's time
            Intent next = nextStarted();
            assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("isHasAdArticalContent", false));
            ConfigResponse.AdvEntity ad = (ConfigResponse.AdvEntity) next.getSerializableExtra("AdArticalContent");
            assertEquals("https://h5.reader.example/activity/1", ad.getContentUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void onAPhoneWithAFingerprintAndStorageAllowedTheLaunchGoesOn() throws Exception {
        // Read storage and fingerprint hardware with one enrolled fingerprint are added on top of
        // what the @Before method granted. The launch must leave the splash running.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        launch();
        assertFalse(splash.isFinishing());
    }
}
