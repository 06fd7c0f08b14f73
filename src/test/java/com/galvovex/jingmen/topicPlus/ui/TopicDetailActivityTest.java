/*
 * Drives TopicDetailActivity against a local StubServer, opened with the extras a topic row
 * passes. Before launch, the test empties the theme colour, sets the gray theme to 2 and posts a
 * sticky DiscussUpdateEvent2. It then waits for the title and a one-item discussion list, taps
 * follow, and checks the label and the server's follow list. The server starts before any app code
 * runs, and tearDown in the finally block reaches it on every path, including a failed assertion.
 */
package com.galvovex.jingmen.topicPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The topic screen as a topic row opens it: the topic, its discussions, a follow stored by the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class TopicDetailActivityTest {

    @Test
    public void showsTheTopicAndItsDiscussionsAndFollowsIt() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // setUp runs after the server is up and before the theme fields are overwritten, so
            // the activity launches with these overrides in place.
            setUp(true);
            // No theme colour configured, so an earlier screen has switched to the default theme (2).
            ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "";
            ((ThemeData) RuntimeEnvironment.getApplication()).themeGray = 2;
            // A follow made on another topic screen is still pending as a sticky event.
            EventBus.getDefault().postSticky(new EventMessages.DiscussUpdateEvent2(true, "2", 1));
            // The extras carry topic id 1 and its title only. The description asserted below is
            // not among them, so the screen must fill it from what it loads.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class);
            intent.putExtra("news_title", "你心中最美的荆门风景在哪里？");
            intent.putExtra("news_id", 1);
            intent.putExtra("columnFullName", "话题");
            intent.putExtra("imageTopPathUrl", "https://img.reader.example/files/news1.png");
            TopicDetailActivity activity = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
            TextView title = (TextView) activity.findViewById(R.id.tv_topic_detail_title);
            RecyclerView discussions = (RecyclerView) activity.findViewById(R.id.swipe_target);
            // Waits on the list count and a non-empty title together, the same facts the following
            // assertions read, so those assertions do not race the load.
            waitFor(() -> discussions.getAdapter().getItemCount() == 1 && title.getText().length() > 0);
            assertEquals("你心中最美的荆门风景在哪里？", title.getText().toString());
            assertEquals("晒出你眼中的荆门之美", ((TextView) activity.findViewById(R.id.tv_topic_detail_title_des)).getText().toString());
            assertEquals(1, discussions.getAdapter().getItemCount());

            TextView follow = (TextView) activity.findViewById(R.id.tv_topic_is_follow);
            follow.performClick();
            // The click gives nothing to read at once, so the label is polled until it shows the
            // followed text before it is asserted.
            waitFor(() -> "已关注".contentEquals(follow.getText()));
            assertEquals("已关注", follow.getText().toString());
            // Checks that the follow reached the server and did not only change the label: the
            // follow list queried for uid 1 must hold topicID 1, the news_id given in the intent.
            assertTrue(get(server, "/topicApi/getMyFollowTopics?uid=1").contains("\"topicID\":1"));
        } finally {
            tearDown(server);
        }
    }
}
