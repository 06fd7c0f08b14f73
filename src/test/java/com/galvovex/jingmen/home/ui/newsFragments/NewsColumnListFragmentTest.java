/*
 * Opens NewsColumnListActivity for a column fetched from the server and checks its ListView rows.
 * The tests cover the view types and titles of column 90, a pull refresh and paging to the end, a
 * carousel header, a failed load with retry text, an empty column, an article placed ahead of the
 * carousel's, row taps, and live reminders and state labels. adapterOf unwraps the list's
 * HeaderViewListAdapter to the NewsAdapter. row finds a row by searching each adapter row's
 * flattened text, using NewsColumnRvListFragmentTest.texts. Each test starts its own server and
 * stops it in finally.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import static com.galvovex.jingmen.home.ui.HomeListsTestKit.get;
import static com.galvovex.jingmen.home.ui.HomeListsTestKit.pause;
import static com.galvovex.jingmen.home.ui.HomeListsTestKit.waitFor;
import static com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.reminder.ReminderManager;
import com.galvovex.jingmen.home.ui.HomeListsTestKit;
import com.galvovex.jingmen.home.ui.adapter.NewsAdapter;
import com.galvovex.jingmen.newsdetail.ImageViewActivity;
import com.galvovex.jingmen.newsdetail.LinkAndAdvDetailService;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A column's news as a list (ListViewOfNews + NewsAdapter), on the one-column screen that the app opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsColumnListFragmentTest {

    /**
     * Builds the "column" extra from the server's JSON for cid, the same way NewsListActivityTest
     * does.
     */
    static NewsColumnListActivity open(StubServer server, String cid) throws Exception {
        NewColumn column = NewColumn.objectFromData(get(server, "/api/getColumn?cid=" + cid));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsColumnListActivity.class);
        intent.putExtra("column", ColumnConverter.toColumn(column));
        return Robolectric.buildActivity(NewsColumnListActivity.class, intent).setup().get();
    }

    static NewsAdapter adapterOf(ListView list) {
        // Returns null before the list has an adapter; otherwise it assumes the list has header or
        // footer views, so ListView has wrapped the NewsAdapter.
        return list.getAdapter() == null ? null : (NewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row (adapter position) whose view shows the title. */
    static View row(ListView list, String title) {
        // Inflates rows fresh in adapter order and returns the first whose text contains title, so
        // a title that is a substring of an earlier row's text would match that earlier row.
        NewsAdapter adapter = adapterOf(list);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(title)) {
                return row;
            }
        }
        // Throwing AssertionError makes a missing row fail the test with the title that was
        // searched for.
        throw new AssertionError("no row " + title);
    }

    @Test
    public void firstPageRowsByTypePullToRefreshAndLoadMore() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            NewsColumnListActivity activity = open(server, "90");
            final ListView list = (ListView) activity.findViewById(R.id.lv_news_column_list);
            // More than 20 rows means the first page has arrived.
            waitFor(() -> adapterOf(list).getCount() > 20);
            NewsAdapter adapter = adapterOf(list);
            StringBuilder types = new StringBuilder();
            StringBuilder shown = new StringBuilder();
            // Types and texts are recorded now, before refresh and paging, so the sequence checked
            // at the end is the first page's.
            for (int i = 0; i < adapter.getCount(); i++) {
                types.append(adapter.getItemViewType(i)).append(' ');
                shown.append(texts(adapter.getView(i, null, list))).append('\n');
            }
            // row 0 is the sub-column grid (type 16 below); its tiles are drawn by ViewPagerGridView
            for (String title : new String[]{"样式：图文", "样式：大图图文", "样式：广告", "样式：图集", "样式：视频", "样式：专题", "样式：直播", "样式：活动"}) {
                assertTrue(title, shown.toString().contains(title));
            }

            // a pull loads the first page again, with the server's newest counts
            get(server, "/api/event?id=1901&eventType=0");
            // as the list's pull gesture ends: its refresh listener (the fragment) reloads
            ((NewsColumnListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_newColumnList_container)).onRefresh();
            // The row is re-inflated on every poll, so the wait ends once the adapter holds the
            // refreshed data.
            waitFor(() -> texts(row(list, "样式：图文")).contains("11"));
            assertTrue(texts(row(list, "样式：图文")).contains("11"));

            // the bottom asks for the next page: the one article left, then the footer goes
            final int before = adapterOf(list).getCount();
            // Selecting the last position, footer included, and idling the looper puts the list at
            // its end, where the idle scroll state asks for the next page.
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            ((ListViewOfNews) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor(() -> adapterOf(list).getCount() == before + 1);
            assertTrue(texts(adapterOf(list).getView(before, null, list)).contains("样式：往期图文3"));
            ((ListViewOfNews) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            waitFor(() -> list.getFooterViewsCount() == 0);
            assertEquals(0, list.getFooterViewsCount());
            // All 23 first-page types are compared as one string, so a changed order fails as well
            // as a changed type.
            assertEquals("16 1 9 8 1 2 3 4 7 7 6 7 20 21 1 22 23 24 25 18 19 1 1 ", types.toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCarouselOnTopAFailedLoadToRetryAndAnEmptyColumn() throws Exception {
        StubServer server = HomeListsTestKit.start();
        String address = server.address();
        try {
            // 要闻 shows its first three articles in the header carousel
            final ListView news = (ListView) open(server, "11").findViewById(R.id.lv_news_column_list);
            waitFor(() -> adapterOf(news).getCount() > 0);
            // Row 0 must be of view type 0.
            assertEquals(0, adapterOf(news).getItemViewType(0));

            // Column 12 is fetched while the server is still running, so the activity below can be
            // built after it stops.
            NewColumn local12 = NewColumn.objectFromData(get(server, "/api/getColumn?cid=12"));
            server.stop();
            // The setting property keeps the stopped server's address, so the list's load has
            // nothing to reach and must end on the error page.
            System.setProperty(StubServer.SETTING, address);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsColumnListActivity.class);
            intent.putExtra("column", ColumnConverter.toColumn(local12));
            NewsColumnListActivity local = Robolectric.buildActivity(NewsColumnListActivity.class, intent).setup().get();
            final View error = local.findViewById(R.id.nullpagerLayout);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("加载失败，点击重试", ((TextView) local.findViewById(R.id.nullpagerText)).getText().toString());
        } finally {
            server.stop();
        }
        // A fresh server for the empty column, since the first one has been stopped.
        server = HomeListsTestKit.start();
        try {
            ListView empty = (ListView) open(server, "901").findViewById(R.id.lv_news_column_list);
            final ListView list = empty;
            // An empty column shows exactly one footer, which carries the 暂无数据 text.
            waitFor(() -> list.getFooterViewsCount() == 1);
            assertTrue(texts(list).contains("暂无数据"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anArticleBeforeTheCarouselsArticlesStillGetsARow() throws Exception {
        HomeListsTestKit.start().stop();
        // 要闻 (three in the carousel) opens with the flash news 样式：快讯, which the carousel does not take
        Path seed = Paths.get("stubs/server/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray articles = data.getAsJsonArray("articles");
        for (int i = 0; i < articles.size(); i++) {
            JsonObject a = articles.get(i).getAsJsonObject();
            // Moves article 1917 into column 11 and to the front of the array; the loop breaks at
            // once because the array has just been replaced.
            if (a.get("fileID").getAsInt() == 1917) {
                a.addProperty("columnID", 11);
                articles.remove(i);
                JsonArray moved = new JsonArray();
                moved.add(a);
                moved.addAll(articles);
                data.add("articles", moved);
                break;
            }
        }
        Path dir = Files.createTempDirectory("list-seed");
        Files.write(dir.resolve("seed.json"), data.toString().getBytes(StandardCharsets.UTF_8));
        // The server is built from an edited copy in a temporary directory, so the shared seed
        // file is never changed.
        StubServer server = new StubServer(dir.resolve("seed.json"), dir.resolve("data.json"));
        server.start(0);
        try {
            final ListView news = (ListView) open(server, "11").findViewById(R.id.lv_news_column_list);
            // More than one row is needed before row 1 can be checked.
            waitFor(() -> adapterOf(news).getCount() > 1);
            // the first row under the carousel is the flash news block (type 18, as in 全部样式)
            assertEquals(18, adapterOf(news).getItemViewType(1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aTapOnARowOpensItsTypesScreen() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            NewsColumnListActivity activity = open(server, "90");
            final ListView list = (ListView) activity.findViewById(R.id.lv_news_column_list);
            waitFor(() -> adapterOf(list).getCount() > 20);
            // HashMap iteration order is unspecified, so each tap is checked on its own, and pause
            // runs before every tap.
            Map<String, Class<?>> screens = new HashMap<>();
            screens.put("样式：图文", NewsDetailService.NewsDetailActivity.class);
            screens.put("样式：图集", ImageViewActivity.class);
            screens.put("样式：视频", VideoDetailsActivity.class);
            screens.put("样式：专题", NewsSpecialActivity.class);
            screens.put("样式：提问", AskBarPlusDetailActivity.class);
            screens.put("样式：投票", LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            screens.put("样式：活动", NewsDetailService.NewsDetailActivity.class);
            screens.put("样式：广告", LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            for (Map.Entry<String, Class<?>> e : screens.entrySet()) {
                pause();
                View row = row(list, e.getKey());
                row.performClick();
                // The row's title is passed as the assertion message, so a failure names the row
                // that opened the wrong screen.
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(e.getKey(), e.getValue().getName(), started.getComponent().getClassName());
            }
            pause();
            row(list, "样式：直播").performClick();
            // Only the class name's "Living" part is checked for the live row.
            assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().contains("Living"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void liveRowsSetAReminderAndActivityVoteAskRowsShowTheirState() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            NewsColumnListActivity activity = open(server, "90");
            final ListView list = (ListView) activity.findViewById(R.id.lv_news_column_list);
            waitFor(() -> adapterOf(list).getCount() > 20);
            View live = row(list, "样式：直播");
            TextView left = (TextView) live.findViewById(R.id.tv_news_living_reminder);
            // The reminder appears on the left or on the right; whichever is visible is the one
            // tapped.
            TextView remind = left.getVisibility() == View.VISIBLE ? left : (TextView) live.findViewById(R.id.tv_news_living_reminder_right);
            View button = remind;
            assertEquals("开播提醒", remind.getText().toString());
            button.performClick();
            // The first tap must register a reminder under id 1909 and relabel the button.
            assertTrue(ReminderManager.isReminderAdded(activity, 1909));
            assertEquals("已设置开播提醒", remind.getText().toString());
            // A second tap must remove the same reminder again.
            button.performClick();
            assertTrue(!ReminderManager.isReminderAdded(activity, 1909));

            for (String title : new String[]{"样式：活动", "样式：投票", "样式：提问"}) {
                TextView state = (TextView) row(list, title).findViewById(R.id.tv_news_item_type);
                // The activity, vote and question rows must all show the 未开始 state label.
                assertEquals(title, "未开始", state.getText().toString());
            }
        } finally {
            server.stop();
        }
    }
}
