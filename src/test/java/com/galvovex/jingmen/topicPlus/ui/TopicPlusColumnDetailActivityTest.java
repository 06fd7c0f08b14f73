/*
 * Exercises the 话题详情 column style in two hosts. One is TopicPlusColumnDetailActivity, launched
 * with a NewColumn whose keyword JSON names topic detail 1. The other is
 * TopicPlusColumnDetailRvFragment, added to a plain FragmentActivity with a Column carrying the
 * same keyword. open() builds the activity and waits until its list holds a real row, and
 * discussion() reads that first row back through the adapter. The tests check the row text, the
 * intent a row tap starts, and a praise whose shown count must match the server's.
 */
package com.galvovex.jingmen.topicPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.row;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.text;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A "话题详情" grid column: the discussions of its topic, a discussion opened, a discussion praised. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class TopicPlusColumnDetailActivityTest {

    /**
     * Call only after the server has started: setUp runs here, and the method blocks until
     * discussions have loaded, so it hands back a list that already has data.
     */
    private static ListView open() throws Exception {
        setUp(false);
        // A follow made on a topic screen is still pending as a sticky event.
        EventBus.getDefault().postSticky(new EventMessages.DiscussUpdateEvent2(true, "1", 1));
        NewColumn column = new NewColumn();
        column.columnID = 37;
        column.columnName = "最美风景";
        column.columnStyle = "话题详情";
        // The keyword is JSON text. The topicDetailID 1 inside it, not columnID 37 or the topicID
        // extra "37", is the topic whose discussions the tests expect.
        column.keyword = "{\"topicDetailID\":\"1\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPlusColumnDetailActivity.class);
        intent.putExtra("topicID", "37");
        intent.putExtra("column", column);
        TopicPlusColumnDetailActivity activity = Robolectric.buildActivity(TopicPlusColumnDetailActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.topic_detail_fragment);
        // A ListView adapter's count includes header and footer views, so only a count above their
        // sum means at least one discussion row has arrived.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    private static View discussion(ListView list) {
        // Position getHeaderViewsCount() is the first row after the headers. Passing null as the
        // view to reuse asks the adapter for a fresh row, so each call reflects the adapter's
        // current data.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void showsTheTopicsDiscussionsAndOpensOne() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            ListView list = open();
            View row = discussion(list);
            assertEquals("清晨的漳河水库，薄雾笼罩，美得像一幅画。", text(row.findViewById(R.id.tv_topic_discuss_content)));
            row.performClick();
            // The tap is judged by the next activity Robolectric recorded as started on the
            // application.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TopicDiscussDetailActivity.class.getName(), started.getComponent().getClassName());
            // discussID 1 and topicID "1" come from the loaded discussion and the keyword. Neither
            // is the "37" the activity was given, so the ids must be read from the data.
            assertEquals(1, started.getIntExtra("discussID", 0));
            assertEquals("1", started.getStringExtra("topicID"));
        } finally {
            tearDown(server);
        }
    }

    @Test
    public void praiseIsSentAndTheServersCountShown() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            ListView list = open();
            // Someone else praises meanwhile: the server's count (5) differs from the local one (4).
            get(server, "/topicApi/discussPraise?discussID=1");
            // The praise view is taken from a row built before the click; the count is read later
            // from newly built rows.
            View great = discussion(list).findViewById(R.id.ll_topic_discuss_great);
            great.setPressed(true);
            great.performClick();
            // discussion(list) is called again on each check, because the row fetched before the
            // click is a separate view and would not show the new count.
            waitFor(() -> "5".contentEquals(((TextView) discussion(list).findViewById(R.id.tv_topic_discuss_great_count)).getText()));
            assertEquals("5", ((TextView) discussion(list).findViewById(R.id.tv_topic_discuss_great_count)).getText().toString());
            // Reads the server's stored record, so the check covers what was saved and not only
            // what the row displays.
            assertTrue(get(server, "/topicApi/getDiscussContent?discussID=1").contains("\"praiseCount\":5"));
        } finally {
            tearDown(server);
        }
    }

    /**
     * Covers the fragment without its activity. Only the serialized Column goes into the
     * arguments, under the key "column", and the fragment must still reach topic 1 through the
     * keyword.
     */
    @Test
    public void theSubscriptionTabVersionListsTheDiscussionsToo() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(false);
            // With no theme colour configured.
            ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "";
            // As a subscription account's tab: the fragment with the column alone.
            Column column = new Column();
            column.setColumnId(37);
            column.setColumnName("最美风景");
            column.setKeyword("{\"topicDetailID\":\"1\"}");
            Bundle args = new Bundle();
            args.putSerializable("column", column);
            TopicPlusColumnDetailRvFragment fragment = new TopicPlusColumnDetailRvFragment();
            fragment.setArguments(args);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow runs the transaction synchronously, so getView() on the next line already
            // returns the fragment's view.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.topic_detail_fragment);
            String text = "清晨的漳河水库，薄雾笼罩，美得像一幅画。";
            // Both the wait and the assertNotNull treat a null from row as the discussion not yet
            // being listed.
            waitFor(() -> row(list, R.id.tv_topic_discuss_content, text) != null);
            assertNotNull(row(list, R.id.tv_topic_discuss_content, text));
        } finally {
            tearDown(server);
        }
    }
}
