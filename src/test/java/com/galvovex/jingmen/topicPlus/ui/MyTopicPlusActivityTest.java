/*
 * Opens the "我的话题" screen for a signed-in user against a StubServer, with state prepared by
 * TopicTestKit's setUp and tearDown. Both tests first wait for the list view to exist, then poll
 * its adapter. Data rows are counted without the list's headers and footers. One test covers
 * discussions and the follow tab, using a follow made on the server and a pending sticky event.
 * The other opens an empty list and shows that a discussion update posted while it is open fills
 * the list.
 */
package com.galvovex.jingmen.topicPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "我的话题": my discussions in every review state (a first one shown as it comes), and the topics I follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MyTopicPlusActivityTest {

    @Test
    public void listsMyDiscussionsAndMyFollowedTopics() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // The follow below is made for uid 1 directly on the server, before the screen opens.
            setUp(true);
            get(server, "/topicApi/followTopic?uid=1&topicID=2&isFollow=1");
            // A follow made on a topic screen is still pending as a sticky event.
            EventBus.getDefault().postSticky(new EventMessages.DiscussUpdateEvent2(true, "2", 1));
            MyTopicPlusActivity activity = Robolectric.buildActivity(MyTopicPlusActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class)).setup().get();
            // The discussion list is found only once the screen has built it.
            waitFor(() -> activity.findViewById(R.id.lv_my_topic_discuss) != null);
            ListView discussions = (ListView) activity.findViewById(R.id.lv_my_topic_discuss);
            // Two data rows are expected once headers and footers are subtracted from the
            // adapter's count.
            waitFor(() -> discussions.getAdapter().getCount() - discussions.getHeaderViewsCount() - discussions.getFooterViewsCount() == 2);
            assertEquals(2, discussions.getAdapter().getCount() - discussions.getHeaderViewsCount() - discussions.getFooterViewsCount());
            // Newest first: the rejected one opens its review state.
            discussions.getAdapter().getView(discussions.getHeaderViewsCount(), null, discussions).performClick();
            // The started review screen is read from the application's shadow.
            Intent review = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TopicDiscussDetailVerifyActivity.class.getName(), review.getComponent().getClassName());

            activity.findViewById(R.id.tv_my_topic_follow_tab).performClick();
            waitFor(() -> activity.findViewById(R.id.lv_my_topic_follow) != null);
            ListView follows = (ListView) activity.findViewById(R.id.lv_my_topic_follow);
            // The follow tab's adapter is set later, so the wait needs both a non-null adapter and
            // one row past the headers.
            waitFor(() -> follows.getAdapter() != null && follows.getAdapter().getCount() > follows.getHeaderViewsCount());
            TextView title = (TextView) follows.getAdapter().getView(follows.getHeaderViewsCount(), null, follows).findViewById(R.id.topic_item_tv_title);
            assertEquals("城区停车难，你有什么好建议？", title.getText().toString());
        } finally {
            // tearDown receives the server so it can stop it along with the test's own cleanup.
            tearDown(server);
        }
    }

    @Test
    public void aDiscussionPostedWhileTheEmptyListIsOpenIsShown() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(true);
            // The second seed user, who has posted nothing yet.
            ReaderApplication.getInstace().mCache.put("login", "{\"success\":true,\"uid\":2,\"uType\":0,\"mobile\":\"13800000002\",\"nickName\":\"汉江边\"}");
            MyTopicPlusActivity activity = Robolectric.buildActivity(MyTopicPlusActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyTopicPlusActivity.class)).setup().get();
            waitFor(() -> activity.findViewById(R.id.lv_my_topic_discuss) != null);
            ListView discussions = (ListView) activity.findViewById(R.id.lv_my_topic_discuss);
            // An empty discussion list is hidden, not shown with no rows.
            assertEquals(View.GONE, discussions.getVisibility());

            get(server, "/topicApi/publishDiscuss?uid=2&topicID=2&content=hello");
            // A plain post, not a sticky one, reaches the open screen, which must fetch and show
            // the new discussion.
            EventBus.getDefault().post(new EventMessages.DiscussUpdateEvent2(true, "2", 1));
            waitFor(() -> discussions.getAdapter().getCount() - discussions.getHeaderViewsCount() - discussions.getFooterViewsCount() == 1);
            // Once a row has arrived, the list is visible again.
            assertEquals(View.VISIBLE, discussions.getVisibility());
        } finally {
            tearDown(server);
        }
    }

}
