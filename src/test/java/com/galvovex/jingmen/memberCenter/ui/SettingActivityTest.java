/*
 * Tests SettingActivity with USER2 signed in. The first test sets the font size and the switches,
 * checks the application's flags and preferences, then builds a second screen to show that
 * everything was stored. The second test runs the version check against a StubServer, then logout,
 * then cache clearing on a new screen. Toasts and the application's cache are the observable
 * results, and each dialog is answered through confirm.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen as the user centre opens it: font size and switches kept, version check, logout, clear cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SettingActivityTest {

    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(ReaderApplication.getInstace(), SettingActivity.class)).setup().get();
    }

    /**
     * Cast to CompoundButton so that the same helper works for the switch ids.
     */
    private static CompoundButton check(SettingActivity a, int id) {
        return (CompoundButton) a.findViewById(id);
    }

    @Test
    public void theFontSizeAndTheSwitchesAreKeptForTheNextVisit() throws Exception {
        ReaderApplication app = setUp(USER2);
        SettingActivity a = open();
        tap(a.findViewById(R.id.btn_setting_fontsize));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).setSelectedIndex(3);
        confirm();
        assertEquals("超大", ((TextView) a.findViewById(R.id.fonstsize)).getText().toString());

        // The push switch is flipped relative to its current value, so the test holds whatever the
        // default is.
        boolean push = check(a, R.id.push_wiperswitch).isChecked();
        check(a, R.id.push_wiperswitch).setChecked(!push);
        check(a, R.id.quiet_push_wiperswitch).setChecked(false);
        check(a, R.id.setting_net_sc).setChecked(true);
        check(a, R.id.setting_isautoplay_sc).setChecked(true);
        // The flags change as soon as a switch changes; there is no save step.
        assertTrue(app.isWiFi);
        assertTrue(app.isAutoPlay);
        // Using push as the default makes a missing "pushState" key fail the check.
        assertEquals(!push, app.getSharedPreferences("checkStateMsg", Context.MODE_PRIVATE).getBoolean("pushState", push));

        // A fresh instance has to read every setting back from storage.
        SettingActivity again = open();
        assertEquals("超大", ((TextView) again.findViewById(R.id.fonstsize)).getText().toString());
        assertEquals(!push, check(again, R.id.push_wiperswitch).isChecked());
        assertFalse(check(again, R.id.quiet_push_wiperswitch).isChecked());
        assertTrue(check(again, R.id.setting_net_sc).isChecked());
        assertTrue(check(again, R.id.setting_isautoplay_sc).isChecked());
    }

    @Test
    public void theVersionCheckAsksTheServerThenLogoutAndClearCache() throws Exception {
        StubServer server = server(workFile());
        try {
            ReaderApplication app = setUp(USER2);
            SettingActivity a = open();
            tap(a.findViewById(R.id.btn_setting_update));
            waitFor(() -> "没有新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());
            // The version check leaves the server's config cached under "cache_config".
            assertNotNull(app.mCache.get("cache_config"));

            tap(a.findViewById(R.id.setting_logout_tv));
            confirm();
            // Logout is decided once the dialog is confirmed: the screen finishes, and the login
            // entry is gone with no wait.
            assertTrue(a.isFinishing());
            assertFalse(app.isLogins);
            assertNull(app.mCache.get("login"));

            // Plants a cache entry that clearing must remove; the logged-out state carries over to
            // screen b.
            app.mCache.put("my_comment0", "{}");
            SettingActivity b = open();
            tap(b.findViewById(R.id.btn_setting_clean));
            confirm();
            final String done = b.getString(R.string.setting_clear_cache_success);
            // Waits for both the success toast and the removal, so the check does not depend on
            // which of the two happens first.
            waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()) && app.mCache.get("my_comment0") == null);
            assertNull(app.mCache.get("my_comment0"));
        } finally {
            server.stop();
        }
    }
}
