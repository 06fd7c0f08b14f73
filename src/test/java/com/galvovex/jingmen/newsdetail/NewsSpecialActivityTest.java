/*
 * Drives NewsSpecialActivity under Robolectric while a StubServer runs. The launch intent carries
 * the extras a list row passes: title, link id, file id, abstract and image URL. The test then
 * polls until the header grid holds two groups, and reads the grid and the article list as text.
 * The two helpers do this reading: one turns any adapter into newline-joined item strings, and the
 * other fetches the grid's adapter. The grid helper returns null while the header is not yet
 * there, so the wait condition tolerates the grid appearing late.
 */
package com.galvovex.jingmen.newsdetail;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A special as a list row opens it: its groups in the grid, their articles in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsSpecialActivityTest {


    /**
     * Joins each item's toString with a newline, so an assertion can search with contains and also
     * print everything on failure. A null adapter yields an empty string because the loop checks
     * it before calling getCount.
     */
    private static String items(ListAdapter adapter) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            all.append(adapter.getItem(i)).append('\n');
        }
        return all.toString();
    }

    /** The jump grid's groups, once the header with the grid is in the list. */
    private static ListAdapter groups(NewsSpecialActivity activity) {
        // The grid sits in the list's header, so findViewById gives null until that header is
        // added; the null is passed on instead of being dereferenced.
        GridView grid = (GridView) activity.findViewById(R.id.mygv_special_sub_column);
        return grid == null ? null : grid.getAdapter();
    }

    @Test
    public void theSpecialShowsItsGroupsAndArticles() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsSpecialActivity.class);
            intent.putExtra("specialTitle", "专题｜长江大保护 荆门在行动");
            intent.putExtra("linkID", "60");
            intent.putExtra("fileID", "1005");
            intent.putExtra("abstract", "专题｜长江大保护 荆门在行动");
            intent.putExtra("titleImageUrl", "https://img.reader.example/files/news1.png");
            final NewsSpecialActivity activity = Robolectric.buildActivity(NewsSpecialActivity.class, intent).setup().get();
            final ListView list = (ListView) activity.findViewById(R.id.lv_special);
            // The condition calls groups twice and checks null first, because the header grid may
            // not exist yet on an early pass.
            waitFor(() -> groups(activity) != null && groups(activity).getCount() == 2);
            ListAdapter groups = groups(activity);
            assertEquals(2, groups.getCount());
            assertTrue(items(groups), items(groups).contains("生态修复"));
            // The articles are read right after the groups with no further wait, so the list is
            // expected to be filled by the time the grid holds its groups.
            String articles = items(list.getAdapter());
            assertTrue(articles, articles.contains("漳河水库生态修复工程全面完工"));
            assertTrue(articles, articles.contains("荆门绿色建材产业园项目签约落地"));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running into
            // the next test.
            server.stop();
        }
    }
}
