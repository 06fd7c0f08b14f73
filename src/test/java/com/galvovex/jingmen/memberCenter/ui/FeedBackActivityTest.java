/*
 * Robolectric tests that reach each screen as a user would from the settings. fromSettings builds
 * SettingActivity, taps a row, checks which activity the started intent names and builds that
 * activity from the intent. The feedback test runs a stub server on a work file and reads the file
 * back to see what the server stored. The other test checks the about page's address and that
 * choosing a voice updates both the label and the tts_setting preferences.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;

/** The screens that the settings open: feedback (stored by the server, empty text refused), about, text-to-speech voice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class FeedBackActivityTest {

    /** The screen that tapping the settings row opens. */
    private static <T extends android.app.Activity> T fromSettings(int row, Class<T> type) throws Exception {
        // A new settings screen is built on each call, so no state carries over between screens.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(ReaderApplication.getInstace(), SettingActivity.class)).setup().get();
        tap(settings.findViewById(row));
        Intent next = shadowOf(settings).getNextStartedActivity();
        // This fails at once if the row opens a different screen than the test expects.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void feedbackIsStoredByTheServerAndEmptyTextIsRefused() throws Exception {
        Path work = workFile();
        StubServer server = server(work);
        try {
            setUp(USER2);
            // No phone-state permission: the device id is not given (as on Android 10 and later).
            shadowOf((TelephonyManager) ReaderApplication.getInstace().getSystemService(Context.TELEPHONY_SERVICE))
                    .setReadPhoneStatePermission(false);
            final FeedBackActivity a = fromSettings(R.id.btn_setting_feedback, FeedBackActivity.class);
            // With the text still empty, the commit only shows the input_replay_content toast.
            tap(a.findViewById(R.id.btn_feedback_commit));
            assertEquals(a.getString(R.string.input_replay_content), ShadowToast.getTextOfLatestToast());

            ((EditText) a.findViewById(R.id.edt_feedback_content)).setText("希望增加夜间模式");
            // The counter shows characters typed: 希望增加夜间模式 has 8 characters, so it reads "8".
            assertEquals("8", ((TextView) a.findViewById(R.id.tv_feedback_wordnum)).getText().toString());
            tap(a.findViewById(R.id.btn_feedback_commit));
            // The screen finishes after the server's reply, so the test polls instead of checking
            // at once.
            waitFor(a::isFinishing);
            // The stored feedback is read from the work file the server writes to, not from the
            // app. Exactly one entry is expected.
            JsonArray stored = dataJson(work).getAsJsonArray("feedbacks");
            assertEquals(1, stored.size());
            assertEquals("希望增加夜间模式", stored.get(0).getAsJsonObject().get("content").getAsString());
            // The stored entry carries the site id "jingmen" along with the text.
            assertEquals("jingmen", stored.get(0).getAsJsonObject().get("sid").getAsString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aboutLoadsTheSitesPageAndTheChosenVoiceIsKept() throws Exception {
        ReaderApplication app = setUp(USER2);
        AboutActivity about = fromSettings(R.id.btn_setting_mine, AboutActivity.class);
        // The about page's web view is the first child of the fl_about_us frame.
        com.tencent.smtt.sdk.WebView page = (com.tencent.smtt.sdk.WebView)
                ((android.view.ViewGroup) about.findViewById(R.id.fl_about_us)).getChildAt(0);
        String url = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/aboutus.html"));

        TtsSettingActivity tts = fromSettings(R.id.rl_setting_tts, TtsSettingActivity.class);
        tap(tts.findViewById(R.id.rl_tts_setting_voice_name));
        RecyclerView voices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Exact 800×800 specs and a layout make the dialog's list create view holders, so position
        // 1 can be found.
        voices.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        voices.layout(0, 0, 800, 800);
        // Choosing position 1 must set both the visible name, 小宇, and the stored preference value,
        // xiaoyu.
        voices.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("小宇", ((TextView) tts.findViewById(R.id.tv_setting_voice_name)).getText().toString());
        assertEquals("xiaoyu", app.getSharedPreferences("tts_setting", Context.MODE_PRIVATE)
                .getString("voice_name_preference", ""));
    }
}
