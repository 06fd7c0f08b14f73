/*
 * Runs the home screen with its e-paper tab against a StubServer. After the config has been loaded
 * and copied into this test's cache, the 读报 tab is tapped and the first page of the newest issue
 * appears with three articles. A result from HistoryEpaperActivity that selects another issue
 * replaces that page with the chosen issue's two rows. A pause followed by a resume must leave
 * those two rows in place. waitFor pumps the main looper up to a deadline, fifteen seconds unless
 * one is given.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.stubserver.StubServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The e-paper as a bottom tab of the home screen: the newest issue, an issue chosen in the history, kept on resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class EpaperFragmentKTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, 15000);
    }

    /**
     * The deadline is a parameter here, so the resume check can wait only briefly for a change
     * that must not happen.
     */
    private static void waitFor(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The bottom tab titled text, or null while the tabs are not there. */
    private static View tab(ViewGroup bar, String text) {
        // Each bottom item holds a title view and an ll_navigation_bottom_item_news container; the
        // container is returned because that is the view the test clicks.
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = (TextView) bar.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title);
            if (text.contentEquals(title.getText())) {
                return bar.getChildAt(i).findViewById(R.id.ll_navigation_bottom_item_news);
            }
        }
        // Stays null until the bar has its items, and the wait before the first click depends on
        // that.
        return null;
    }

    @Test
    public void theTabShowsTheNewestIssueAndKeepsTheIssueChosenInTheHistory() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // As the splash does before it starts the home screen: the theme set, the config loaded and cached.
            ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
            theme.themeColor = "#C62828";
            theme.themeGray = 0;
            // An array, so the anonymous callback can set it. It is set in onFail too, so a failed
            // load ends the wait at once and the later assertions report the failure.
            final boolean[] configured = {false};
            AppDataManager.getInstance().loadAppConfig(new RequestCallback() {
                @Override public void onStart() { }
                @Override public void onSuccess(Object result) { configured[0] = true; }
                @Override public void onFail(Object msg) { configured[0] = true; }
            });
            waitFor(() -> configured[0]);
            // Copies the config from AppDataManager's cache into this test's application cache,
            // which is the one the home screen reads.
            CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config",
                    AppDataManager.getInstance().cacheManager.getAsString("cache_config"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtras(new Bundle());
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
            final HomeActivity home = controller.get();
            final ViewGroup bar = (ViewGroup) home.findViewById(R.id.ll_home_bottom_navigation_bottom);
            // The bottom items are built from the config, so the 读报 item may appear only after the
            // looper has run.
            waitFor(() -> tab(bar, "读报") != null);
            tab(bar, "读报").performClick();

            // The page list exists only once the e-paper fragment has made its view, hence the
            // null check before the count is read.
            waitFor(() -> home.findViewById(R.id.paper_layout_lv) != null
                    && ((ListView) home.findViewById(R.id.paper_layout_lv)).getCount() == 3);
            assertEquals("第01版：要闻", ((TextView) home.findViewById(R.id.paper_layout_name)).getText().toString());
            final ListView pageArticles = (ListView) home.findViewById(R.id.paper_layout_lv);
            assertEquals(3, pageArticles.getCount());

            // The history button opens the history; the issue chosen there (2 June: its page and one article) is shown.
            home.findViewById(R.id.main_history_btn).performClick();
            // Peeking leaves the request on the queue, and its intent is passed back below so that
            // receiveResult can match the result to this request.
            Intent history = shadowOf(home).peekNextStartedActivityForResult().intent;
            assertEquals(HistoryEpaperActivity.class.getName(), history.getComponent().getClassName());
            shadowOf(home).receiveResult(history, HistoryEpaperActivity.RESULT_SELECT,
                    new Intent().putExtra("selectData", "1_2024-06-02"));
            // The count moves from 3 to 2 only once the chosen issue's page has replaced the
            // newest one.
            waitFor(() -> pageArticles.getCount() == 2);
            assertEquals(2, pageArticles.getCount());

            // Back on the home screen, the tab is refreshed (refreshPaper) and keeps that issue.
            controller.pause().resume();
            // This wait ends early only on a change. The 2-second limit gives a reload time to
            // happen, and the assertion after it holds only if none did.
            waitFor(() -> pageArticles.getCount() != 2, 2000);
            assertEquals(2, pageArticles.getCount());
        } finally {
            server.stop();
        }
    }
}
