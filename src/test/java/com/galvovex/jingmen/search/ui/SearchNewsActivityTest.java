/*
 * Drives SearchNewsActivity against a StubServer from a fresh app state. A click with an empty
 * keyword must only raise a toast. A click with a keyword fills mData with a first page of twenty
 * results, and onMyGetBootom appends the next page. Clicking a row starts the article screen.
 * mData is read directly as a list of maps, and the waits poll it because the results arrive
 * asynchronously.
 */
package com.galvovex.jingmen.search.ui;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.stubserver.StubServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The search screen as the home screen opens it: a keyword finds articles on the server, page by page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SearchNewsActivityTest {


    @Test
    public void aKeywordFindsArticlesPageByPage() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchNewsActivity.class).putExtra("columnId", "0");
            final SearchNewsActivity activity = Robolectric.buildActivity(SearchNewsActivity.class, intent).setup().get();
            EditText keyword = (EditText) activity.findViewById(R.id.et_search_keyword);

            // An empty keyword is refused before any request.
            activity.findViewById(R.id.bt_search_searchbt).performClick();
            // The toast is shown through the main looper, so it is idled before ShadowToast is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.input_key), ShadowToast.getTextOfLatestToast());

            keyword.setText("荆门");
            activity.findViewById(R.id.bt_search_searchbt).performClick();
            // Waiting for exactly 20 ties the first page to its size; a wait for "any results"
            // could pass on a partial list.
            waitFor(() -> activity.mData.size() == 20);
            assertEquals(20, activity.mData.size());
            // Calling the load-more handler directly fetches page two. Its size then reaches 25,
            // so that page added five rows and index 24 is its last.
            activity.onMyGetBootom();
            waitFor(() -> activity.mData.size() == 25);
            assertEquals(25, activity.mData.size());
            assertEquals("荆门读书月 第16场活动回顾", activity.mData.get(24).get("title"));

            // A row opens its article.
            ListView list = (ListView) activity.findViewById(R.id.lv_search_searchresult);
            // Position 1 opens the row at mData index 0, as the assertion below checks: list
            // positions run one ahead of mData.
            list.performItemClick(null, 1, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), started.getComponent().getClassName());
            // fileID is kept as a string in the row map and arrives as the int extra news_id.
            assertEquals(Integer.parseInt(activity.mData.get(0).get("fileID")), started.getIntExtra("news_id", 0));
        } finally {
            server.stop();
        }
    }
}
