/*
 * Opens EpapaerActivity with the extras the drawer passes and follows one path through it against
 * a StubServer. First the page name and its three articles arrive. Tapping l3 then loads the
 * five-row article list, and tapping a row greys its title and starts the article screen with that
 * article's id and title. waitFor pumps the main looper until its condition holds or ten seconds
 * pass, because the loaded data is delivered on that looper.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The e-paper screen as the drawer opens it: the newest issue's first page, its articles, then the list page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class EpapaerActivityTest {

    /**
     * On a timeout it returns without an error; the assertion that follows each call is what
     * fails.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theNewestIssueShowsItsPagesAndItsArticleList() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // The theme of the stand-in server's config, as the splash screen sets it.
            ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
            // The cast only works because the test application is a ThemeData. The colour fields
            // are set before the activity is built, so it starts with them.
            theme.themeColor = "#C62828";
            theme.themeGray = 0;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpapaerActivity.class);
            intent.putExtra("leftOrTab", "0");
            intent.putExtra("isHomeLeft", true);
            intent.putExtra("isBackVisible", true);
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its page requests have already begun when get() returns.
            final EpapaerActivity activity = Robolectric.buildActivity(EpapaerActivity.class, intent).setup().get();
            final TextView pageName = (TextView) activity.findViewById(R.id.paper_layout_name);
            // The page name is set only after the page data has arrived, which is why the article
            // count is read after this wait and not straight after setup.
            waitFor(() -> "第01版：要闻".contentEquals(pageName.getText()));
            assertEquals("第01版：要闻", pageName.getText().toString());
            ListView pageArticles = (ListView) activity.findViewById(R.id.paper_layout_lv);
            assertEquals(3, pageArticles.getCount());

            // l3 switches to the article list, which fills through its own request; the list view
            // is looked up once, and the null check lets the assertion report it if the view is
            // missing.
            activity.findViewById(R.id.l3).performClick();
            final ListView list = (ListView) activity.findViewById(R.id.paper_list_lv);
            waitFor(() -> list != null && list.getCount() == 5);
            assertEquals(5, list.getCount());

            // An article row opens the e-paper article screen with the article's extras, and turns read (grey).
            android.view.View tapped = list.getAdapter().getView(1, null, list);
            // Row 2's view is built after row 1's, so the extras checked below show that the click
            // uses row 1's own article and not whichever row was bound last.
            list.getAdapter().getView(2, null, list);
            tapped.performClick();
            assertEquals(activity.getResources().getColor(R.color.dark_gray),
                    ((TextView) tapped.findViewById(R.id.fragment2_column_list_TV)).getCurrentTextColor());
            // getNextStartedActivity takes the intent off the shadow's queue, so a second call
            // would return the next intent, or null.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(EpaperNewsDetailService.EpapaerNewsDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(5001, started.getIntExtra("news_id", 0));
            assertEquals("全市重点项目建设推进会召开", started.getStringExtra("news_title"));
        } finally {
            // Stopped in finally so that the port is freed even when an assertion fails.
            server.stop();
        }
    }
}
