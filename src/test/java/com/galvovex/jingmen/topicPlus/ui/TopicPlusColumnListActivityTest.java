/*
 * Launches the topic list screen from a NewColumn, once as a guest and once signed in, and checks
 * the server's two topics, following and a refresh. open() builds the screen. row() and topics()
 * turn topic indexes into adapter positions by skipping header rows, and they leave header and
 * footer rows out of the count. The signed-in test reads the follow back from the stub server,
 * then calls the fragment's onRefresh to see the list show the new state. Each test tears its
 * server down in finally.
 */
package com.galvovex.jingmen.topicPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The topic column as a grid column opens it: topics from the server, follow behind login, refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class TopicPlusColumnListActivityTest {

    private static ListView list(TopicPlusColumnListActivity activity) {
        return (ListView) activity.findViewById(R.id.topic_list_fragment);
    }

    private static TopicPlusColumnListActivity open(boolean loggedIn) {
        setUp(loggedIn);
        NewColumn column = new NewColumn();
        column.columnID = 35;
        column.columnName = "话题";
        column.columnStyle = "话题+";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPlusColumnListActivity.class);
        intent.putExtra("column", column);
        intent.putExtra("isAddTopImage", true);
        return Robolectric.buildActivity(TopicPlusColumnListActivity.class, intent).setup().get();
    }

    /**
     * Adds the header count so that topic 0 is the first data row. A null convertView makes the
     * adapter build the row fresh from its current data.
     */
    private static View row(ListView list, int topic) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + topic, null, list);
    }

    /**
     * Returns 0 while no adapter is set, and otherwise counts data rows only. For example, 1
     * header, 2 topics and 1 footer give 4 - 1 - 1 = 2.
     */
    private static int topics(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void guestSeesTopicsAndIsSentToLoginToFollow() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // open(false) is the guest case. Here the follow button must start the login screen
            // with isTopicLogin set instead of following.
            TopicPlusColumnListActivity activity = open(false);
            waitFor(() -> topics(list(activity)) == 2);
            View first = row(list(activity), 0);
            assertEquals("你心中最美的荆门风景在哪里？", ((TextView) first.findViewById(R.id.topic_item_tv_title)).getText().toString());
            first.findViewById(R.id.topic_item_btn_gz).performClick();
            Intent login = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("isTopicLogin", false));
        } finally {
            tearDown(server);
        }
    }

    @Test
    public void signedInFollowIsStoredAndReadBackOnRefresh() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // A follow made earlier on the topic screen is still pending as a sticky event.
            EventBus.getDefault().postSticky(new EventMessages.DiscussUpdateEvent2(true, "1", 1));
            TopicPlusColumnListActivity activity = open(true);
            waitFor(() -> topics(list(activity)) == 2);
            row(list(activity), 1).findViewById(R.id.topic_item_btn_gz).performClick();
            // uid=1 is the signed-in user's follow list. The wait ends once topic 2, shown in the
            // second row, is stored on the server.
            waitFor(() -> get(server, "/topicApi/getMyFollowTopics?uid=1").contains("\"topicID\":2"));
            assertTrue(get(server, "/topicApi/getMyFollowTopics?uid=1").contains("\"topicID\":2"));

            TopicPlusColumnListFragment fragment = (TopicPlusColumnListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.topic);
            // onRefresh is called directly on the fragment hosted in R.id.topic, so the list
            // reloads from the server.
            fragment.onRefresh();
            // Each poll rebuilds the row. After the reload, topic 2's follower text must start
            // with 5 and its button must read "已关注".
            waitFor(() -> ((TextView) row(list(activity), 1).findViewById(R.id.topic_item_tv_gz)).getText().toString().startsWith("5"));
            View second = row(list(activity), 1);
            assertEquals("5关注", ((TextView) second.findViewById(R.id.topic_item_tv_gz)).getText().toString());
            assertEquals("已关注", ((TextView) second.findViewById(R.id.topic_item_btn_gz)).getText().toString());
        } finally {
            tearDown(server);
        }
    }
}
