/*
 * Opens TopicDiscussDetailActivity for discussion 1 of topic "1", with the extras the topic screen
 * passes, and checks that the discussion's text appears in a view within lv_topic_discuss_content.
 * It then taps the comment input, fills in the dialog that opens, and sends it. The test waits
 * until the server lists the comment under rootID 1 with sourceType 5 and the list shows more than
 * its headers and footers. Both sides are then checked: the stored comment carries userID "1", and
 * the first row shows the text.
 */
package com.galvovex.jingmen.topicPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A discussion opened from its topic's list: its content, and a comment written, stored and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class TopicDiscussDetailActivityTest {

    @Test
    public void showsTheDiscussionAndListsACommentWrittenOnIt() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(true);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussDetailActivity.class);
            intent.putExtra("topicTitle", "你心中最美的荆门风景在哪里？");
            // topicID is passed as a String, while discussID is passed as an int.
            intent.putExtra("topicID", "1");
            intent.putExtra("discussID", 1);
            intent.putExtra("newsTitle", "你心中最美的荆门风景在哪里？");
            intent.putExtra("columnFullName", "话题");
            intent.putExtra("isFromTopicDetail", true);
            TopicDiscussDetailActivity activity = Robolectric.buildActivity(TopicDiscussDetailActivity.class, intent).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.lv_topic_discuss_content);
            // The view is looked up once from the list before loading finishes, so it must already
            // exist when setup returns.
            TextView content = (TextView) list.findViewById(R.id.tv_topic_discuss_content);
            waitFor(() -> content.getText().length() > 0);
            assertEquals("清晨的漳河水库，薄雾笼罩，美得像一幅画。", content.getText().toString());

            activity.findViewById(R.id.edt_topic_discuss_input_comment).performClick();
            // getLatestDialog gives the most recently shown dialog, which is the comment sheet the
            // tap opened; it is read without idling first.
            Dialog sheet = ShadowDialog.getLatestDialog();
            ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("真美，周末去看看");
            sheet.findViewById(R.id.comment_btn_right).performClick();
            // Each pass of the wait polls the server with a GET and also checks that the list has
            // grown past its headers and footers.
            waitFor(() -> get(server, "/api/getComments?rootID=1&sourceType=5").contains("真美，周末去看看")
                    && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
            assertTrue(get(server, "/api/getComments?rootID=1&sourceType=5").contains("\"userID\":\"1\""));
            // The first row after the headers is expected to be the new comment.
            TextView comment = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.comment_item_content);
            assertEquals("真美，周末去看看", comment.getText().toString());
        } finally {
            tearDown(server);
        }
    }
}
