/*
 * Runs BaseActivity's update check against a config cached before the screen opens, with
 * androidVer 1.1 and a download URL served by the stub server. Each test gets a fresh screen from
 * screenWithConfig, which first clears the ignored version and the last download path so one
 * test's state can't leak into the next. update() accepts the prompt, takes the service intent the
 * app started, and runs DownloadNewVersionService by hand until the cache records the downloaded
 * file's path. The forced-update test also shows that an ignored version is skipped unless the
 * check is asked for explicitly.
 */
package com.galvovex.jingmen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.updateVersion.DownloadNewVersionService;
import com.galvovex.jingmen.welcome.ui.PrivacyActivity;
import com.galvovex.stubserver.StubServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update check on the cached config: a newer androidVer asks, "update" downloads the file from the
 * server; a forced update's download can't be closed; an ignored version isn't asked for unless the user asks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CheckUpdateTest {

    /**
     * One cache for all steps: the config goes in before the screen starts, and the download path
     * comes out after the service runs.
     */
    private final CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

    private BaseActivity screenWithConfig(int forceUpdate) {
        cache.remove("ignore_version");
        cache.remove("download_new_version_path");
        // forceUpdate is spliced into the JSON as a bare number, 0 or 1, and androidUrl points at
        // a file the stub server serves.
        cache.put("cache_config", "{\"androidVer\":\"1.1\",\"androidDes\":\"修复了已知问题\",\"forceUpdate\":" + forceUpdate
                + ",\"androidUrl\":\"https://img.reader.example/files/ad.png\"}");
        // PrivacyActivity serves only as a concrete BaseActivity to call checkUpdate on.
        return Robolectric.buildActivity(PrivacyActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class))
                .setup().get();
    }

    /** Taps "update" and runs the download service until the file is there. */
    private void update() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        dialog.findViewById(R.id.tv_update_ok).performClick();
        // Accepting the prompt closes it before the download starts.
        assertFalse(dialog.isShowing());
        // Robolectric only records started services, so the intent is taken from the shadow
        // application and the service is built and started by hand.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("https://img.reader.example/files/ad.png", download.getStringExtra("new_version_url"));
        // startCommand(0, 1) delivers the intent with flags 0 and start id 1.
        Robolectric.buildService(DownloadNewVersionService.class, download).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        // The download runs in the background; the cache entry for the saved path appears only
        // when it finishes, so poll for it for up to ten seconds.
        while (cache.getAsString("download_new_version_path") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aNewerVersionAsksAndUpdateDownloadsTheFile() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            BaseActivity screen = screenWithConfig(0);
            assertTrue(screen.checkUpdate(false));
            update();
        } finally {
            server.stop();
        }
        File apk = new File(cache.getAsString("download_new_version_path"));
        // The saved file has the same length as the file the stub server sent, so the whole
        // download was written.
        assertEquals(new File("stubs/server/files/ad.png").length(), apk.length());
    }

    @Test
    public void aForcedUpdateCantBeClosedAndAnIgnoredVersionIsOnlyShownOnRequest() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            BaseActivity screen = screenWithConfig(1);
            assertTrue(screen.checkUpdate(false));
            update();
            assertNotNull(cache.getAsString("download_new_version_path"));
            // With forceUpdate 1 the dialog shown after the update can't be cancelled.
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

            // Once version 1.1 is stored as ignored, an automatic check (false) returns false and
            // an explicit check (true) still returns true.
            cache.put("ignore_version", "1.1");
            assertFalse(screen.checkUpdate(false));
            assertTrue(screen.checkUpdate(true));
        } finally {
            server.stop();
        }
    }
}
