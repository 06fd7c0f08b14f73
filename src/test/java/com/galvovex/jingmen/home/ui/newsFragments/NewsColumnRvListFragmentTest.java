/*
 * Drives the news-column list fragment end to end against the stub server. open() fetches a
 * column, starts the hosting activity with it and returns the fragment, and the tests then wait on
 * the fragment's adapter and dataList as the server answers. The main test renders every row the
 * adapter offers, then refreshes and loads the next page. Its steps share one fragment and must
 * run in that order. The empty-column test checks the placeholder instead, and texts() flattens a
 * row into its visible strings so rows can be matched by title.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import static com.galvovex.jingmen.home.ui.HomeListsTestKit.get;
import static com.galvovex.jingmen.home.ui.HomeListsTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.home.ui.HomeListsTestKit;
import com.galvovex.jingmen.home.ui.adapter.RvNewsAdapter;
import com.galvovex.jingmen.videoPlayer.ui.VideoListFragmentActivity;
import com.galvovex.stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A column's news as a RecyclerView list (XRecyclerView + RvNewsAdapter), on a column screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsColumnRvListFragmentTest {

    /**
     * The intent is built from the server's own column record, so a cid the stub cannot answer
     * fails here before any screen exists. setup() takes the activity to resumed, and idling the
     * main looper lets the fragment transaction run so findFragmentById can find the fragment. A
     * different fragment in the container ends in a ClassCastException.
     */
    public static NewsColumnRvListFragment open(StubServer server, String cid) throws Exception {
        NewColumn column = NewColumn.objectFromData(get(server, "/api/getColumn?cid=" + cid));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListFragmentActivity.class);
        intent.putExtra("column", ColumnConverter.convert(column));
        intent.putExtra("columnName", column.columnName);
        VideoListFragmentActivity activity = Robolectric.buildActivity(VideoListFragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsColumnRvListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_list_container);
    }

    /** All texts shown in a row. */
    public static String texts(View view) {
        // Walks the view depth-first. A TextView yields its text plus a bar, and a group joins its
        // children in order. Any other view yields nothing, so a layout holding TextViews A and B
        // gives "A|B|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void firstPagePullToRefreshLoadMoreAndEveryRowType() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            final NewsColumnRvListFragment list = open(server, "91");
            waitFor(() -> list.adapter != null && list.dataList.size() >= 20);
            // 20 rows of the first page, and the subscription article of the type-10 row after it
            int firstPage = list.dataList.size();
            RvNewsAdapter adapter = list.adapter;
            RecyclerView rv = (RecyclerView) list.getView().findViewById(R.id.rv);
            List<Integer> types = new ArrayList<>();
            StringBuilder shown = new StringBuilder();
            // Holders are created and bound directly rather than through layout, so every row type
            // is built even when it would sit off screen.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                int type = adapter.getItemViewType(i);
                types.add(type);
                RecyclerView.ViewHolder row = adapter.createViewHolder(rv, type);
                adapter.bindViewHolder(row, i);
                shown.append(type).append(':').append(texts(row.itemView)).append('\n');
            }
            String rows = shown.toString();
            for (String title : new String[]{"样式：图文", "样式：大图图文", "样式：图集", "样式：视频", "样式：专题", "样式：直播", "样式：活动"}) {
                assertTrue(title, rows.contains(title));
            }

            // a pull loads the first page again, with the server's newest counts
            get(server, "/api/event?id=1901&eventType=0");
            // The list gets a real size and layout here because the scroll and idle-state steps
            // below work on laid-out children, and an unmeasured RecyclerView has none.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            // as the list's pull gesture ends: its LoadingListener (the fragment) refreshes
            list.onRefresh();
            // After the event call above, the first row's countClick is expected to read "11".
            // That value can only appear once the refresh has replaced the rows loaded earlier.
            waitFor(() -> "11".equals(list.dataList.get(0).get("countClick")));
            assertEquals("11", list.dataList.get(0).get("countClick"));

            // at rest on the last row the next page comes, then nothing more
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            // Running the looper for a second lets the posted scroll settle before the idle state
            // is reported by hand, which is what starts the next-page load. The row total then
            // grows from 21 to 23.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            waitFor(() -> list.dataList.size() == 23);
            assertEquals("样式：往期图文3", list.dataList.get(22).get("title"));
            // firstPage was taken right after the wait for at least 20 rows, and the 21 entries in
            // types match it one per row.
            assertEquals(21, firstPage);
            assertEquals("[1, 9, 1, 2, 3, 4, 7, 7, 6, 7, 20, 21, 1, 22, 23, 24, 25, 18, 19, 17, 1]", types.toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyColumnSaysSo() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            // For column 901 no articles are expected. The wait is on the placeholder becoming
            // visible, because the load finishes asynchronously.
            final NewsColumnRvListFragment list = open(server, "901");
            final View empty = list.getView().findViewById(R.id.nullpagerLayout);
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals("暂无内容", ((TextView) list.getView().findViewById(R.id.nullpagerText)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
