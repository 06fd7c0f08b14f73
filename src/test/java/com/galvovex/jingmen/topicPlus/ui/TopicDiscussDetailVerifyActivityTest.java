/*
 * Walks a rejected discussion from the seed data through its review screens. The test reads uid
 * 1's discussions from the server, picks the one with discussStatus 2, and opens
 * TopicDiscussDetailVerifyActivity with it to check the rejection reason. Tapping change starts
 * TopicDiscussDetailChangeActivity, which the test builds from that started intent. There, back
 * must show a confirm dialog. Sending new text must finish the screen, start MyTopicPlusActivity,
 * and leave the server holding the new content with discussStatus 0.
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
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A rejected discussion of mine: its review state and reason, then changed and sent back to review. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class TopicDiscussDetailVerifyActivityTest {

    @Test
    public void showsWhyItWasRejectedAndSendsTheChange() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(true);
            // If no discussion has status 2, rejected stays null; if several do, the loop keeps
            // the last one.
            TopicDetailDiscussListResponse.ListEntity rejected = null;
            for (TopicDetailDiscussListResponse.ListEntity d : TopicDetailDiscussListResponse
                    .objectFromData(get(server, "/topicApi/getMyDiscussList?uid=1")).getList()) {
                rejected = d.getDiscussStatus() == 2 ? d : rejected;
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussDetailVerifyActivity.class);
            intent.putExtra("discussTitle", "我的话题");
            // The entity is passed whole as the discussBean extra, so putExtra only compiles if
            // ListEntity is Serializable or Parcelable.
            intent.putExtra("discussBean", rejected);
            TopicDiscussDetailVerifyActivity verify = Robolectric.buildActivity(TopicDiscussDetailVerifyActivity.class, intent).setup().get();
            // The reason text is read straight after setup, so it comes from the passed entity and
            // needs no wait.
            assertEquals("未通过原因：内容过于简短", ((TextView) verify.findViewById(R.id.topic_discuss_detail_reason_tv)).getText().toString());

            verify.findViewById(R.id.topic_discuss_detail_change_tv).performClick();
            // The change screen is built from the very intent the verify screen started, so it
            // receives the same extras.
            Intent changeIntent = shadowOf(verify).getNextStartedActivity();
            TopicDiscussDetailChangeActivity change = Robolectric.buildActivity(TopicDiscussDetailChangeActivity.class, changeIntent).setup().get();
            EditText content = (EditText) change.findViewById(R.id.discuss_change_content_et);
            // The edit box starts with the rejected discussion's stored content.
            assertEquals("建议多建立体停车场。", content.getText().toString());

            // Back asks before dropping the edit.
            change.findViewById(R.id.img_left_navagation_back).performClick();
            // Tapping back shows a dialog instead of leaving, and the dialog is dismissed so that
            // editing can continue.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle(); // lets the binder take the next tap

            content.setText("建议在老城区多建立体停车场，并开放机关单位夜间停车。");
            change.findViewById(R.id.img_right_galley).performClick();
            // waitFor polls isFinishing, which becomes true once the change screen finishes after
            // sending.
            waitFor(change::isFinishing);
            assertEquals(MyTopicPlusActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
            for (TopicDetailDiscussListResponse.ListEntity d : TopicDetailDiscussListResponse
                    .objectFromData(get(server, "/topicApi/getMyDiscussList?uid=1")).getList()) {
                // The content and status are checked only on the entry whose id matches the
                // rejected discussion.
                if (d.getDiscussID() == rejected.getDiscussID()) {
                    assertEquals("建议在老城区多建立体停车场，并开放机关单位夜间停车。", d.getContent());
                    // The status is 0 after the change, where it was 2 when the discussion was
                    // picked.
                    assertEquals(0, d.getDiscussStatus());
                }
            }
        } finally {
            tearDown(server);
        }
    }
}
