/*
 * Opens the tip-off screen as the home column does, with isHomeLeft set and a stub server running,
 * and checks the back button. The first test confirms the form fragment is hosted, types text,
 * presses back, and sees the screen stay open until the dialog's positive button is pressed. The
 * second types text, recreates the activity as a rotation would, and checks that back still keeps
 * the screen open, so the guard must survive recreation.
 */
package com.galvovex.jingmen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.home.ui.HomeBaoliaoFragment;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The tip-off screen as the service column opens it: it hosts the form; back asks first once something is typed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class BaoLiaoActivityTest {

    @Test
    public void hostsTheFormAndBackAsksBeforeDroppingWhatWasTyped() throws Exception {
        StubServer server = new StubServer();
        // The stub server runs for the whole test and is stopped in finally even when an assert
        // fails.
        server.start(0);
        try {
            ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#C62828"; // the config's theme, as the splash sets it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("isHomeLeft", true);
            BaoLiaoActivity screen = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup().get();
            assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_baoliao_container) instanceof HomeBaoliaoFragment);

            ((EditText) screen.findViewById(R.id.et_baoliao_content)).setText("东宝区路灯不亮");
            screen.findViewById(R.id.img_leftNavagation_Back).performClick();
            // Runs the main-thread work the back press queued, so the dialog exists before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.isFinishing());
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterRotationBackStillAsksBeforeDroppingWhatWasTyped() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#C62828";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoLiaoActivity.class).putExtra("isHomeLeft", true);
            ActivityController<BaoLiaoActivity> controller = Robolectric.buildActivity(BaoLiaoActivity.class, intent).setup();
            ((EditText) controller.get().findViewById(R.id.et_baoliao_content)).setText("东宝区路灯不亮");

            // recreate() destroys the activity and builds a new one from its saved state, then
            // returns the new instance. The earlier reference no longer points at the shown
            // screen.
            BaoLiaoActivity screen = controller.recreate().get(); // a rotation
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.img_leftNavagation_Back).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the fact that the screen stays open is checked here; the dialog is not pressed.
            assertFalse(screen.isFinishing());
        } finally {
            server.stop();
        }
    }
}
