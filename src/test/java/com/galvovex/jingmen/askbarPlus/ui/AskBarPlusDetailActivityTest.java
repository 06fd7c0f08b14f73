/*
 * Opens an ask bar's detail screen from its column extras against a stub server as a logged-in
 * user. The test opens the answered question and checks that user's follow and follower count. It
 * then checks the shared link and asks a question through the comment sheet. Each server-side
 * effect is confirmed by reading the stub server's own list endpoints through the kit's get. Steps
 * share one activity, so the order matters: the question click comes before follow, share and ask,
 * and each later step reads the latest started activity or dialog.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.row;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** An ask bar opened from its column: follow, share, and a question asked (an empty one refused). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class AskBarPlusDetailActivityTest {

    @Test
    public void followsSharesAndAsksAQuestion() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // Logged-in setup, so following and asking are done as user 1, whose lists are read
            // back below.
            setUp(true);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusDetailActivity.class);
            intent.putExtra("news_title", "夏季儿童常见病预防，专家在线答疑");
            intent.putExtra("isAskPlus", 1);
            intent.putExtra("news_id", 1);
            intent.putExtra("article_type", "101");
            intent.putExtra("columnFullName", "问吧");
            intent.putExtra("imageTopPathUrl", "https://img.reader.example/files/news1.png");
            intent.putExtra("imageAuthorPathUrl", "https://img.reader.example/files/news2.png");
            // news_id 1 selects the ask bar whose title, questions and follow count the stub
            // server returns.
            AskBarPlusDetailActivity activity = Robolectric.buildActivity(AskBarPlusDetailActivity.class, intent).setup().get();
            TextView title = (TextView) activity.findViewById(R.id.tv_askbar_plus_title);
            // The title is filled only after the detail request returns, so wait for non-empty
            // text before comparing.
            waitFor(() -> title.getText().length() > 0);
            assertEquals("夏季儿童常见病预防，专家在线答疑", title.getText().toString());

            // The answered question opens its detail.
            ViewGroup questions = (ViewGroup) activity.findViewById(R.id.lv_askbar_plus_question_list);
            String asked = "孩子夏天反复发烧应该怎么办？";
            // The question list is filled asynchronously, so wait until a row holding this
            // question's text exists in the list view.
            waitFor(() -> row(questions, R.id.tv_askbar_question_content, asked) != null);
            row(questions, R.id.tv_askbar_question_content, asked).performClick();
            Intent question = shadowOf(activity).getNextStartedActivity();
            assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), question.getComponent().getClassName());
            // The question detail gets the question id as a String extra, not an int.
            assertEquals("1", question.getStringExtra("askbar_question_qid"));

            TextView follow = (TextView) activity.findViewById(R.id.tv_askbar_plus_is_follow);
            follow.performClick();
            // The button text changes to "已关注" only after the follow request returns, and the
            // follower count is refreshed with it.
            waitFor(() -> "已关注".contentEquals(follow.getText()));
            assertEquals("6人关注", ((TextView) activity.findViewById(R.id.tv_askbar_plus_follow_num)).getText().toString());
            // The follow also reached the server: user 1's followed list now holds aid 1.
            assertTrue(get(server, "/api/getMyAskBarPlusFollows?uid=1").contains("\"aid\":1"));

            activity.findViewById(R.id.img_btn_detail_share).performClick();
            // Sharing starts a chooser, and the actual send intent travels inside it as
            // EXTRA_INTENT.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // The shared text carries the ask bar's link, whose newsid starts with the id 1
            // followed by an underscore.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/askPlusColumn?newsid=1_"));

            activity.findViewById(R.id.edt_askbar_plus_input_ask).performClick();
            // Tapping the input field opens a bottom sheet dialog, which is taken as the latest
            // dialog.
            Dialog sheet = ShadowDialog.getLatestDialog();
            // Sending with the edit box still empty is refused with the "comment not null" toast,
            // and the sheet stays open for the next try.
            sheet.findViewById(R.id.comment_btn_right).performClick();
            assertEquals(activity.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());
            ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("孩子中暑了怎么处理？");
            sheet.findViewById(R.id.comment_btn_right).performClick();
            // The sheet closes only after the question was accepted, so its closing marks the end
            // of the send.
            waitFor(() -> !sheet.isShowing());
            assertFalse(sheet.isShowing());
            // The asked question is stored on the server under user 1's question list.
            assertTrue(get(server, "/api/getMyAskPlusQuestionList?uid=1").contains("孩子中暑了怎么处理？"));
        } finally {
            tearDown(server);
        }
    }
}
