package com.galvovex.jingmen.comment.ui;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.login;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.comment.bean.NewsComment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article's comments as its comment button opens them: hot and latest, a new comment, a reply, the next page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CommentActivityTest {


    private static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof NewsComment.ListEntity) {
                texts.add(((NewsComment.ListEntity) adapter.getItem(i)).getContent());
            }
        }
        return texts;
    }

    private static void send(String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(text);
        sheet.findViewById(R.id.comment_btn_right).performClick();
    }


    /** The comments of article 1001 as its comment button opens them. */
    private static CommentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class);
        intent.putExtra("isInput", false);
        intent.putExtra("newsid", 1001);
        intent.putExtra("topic", "荆门市召开2024年重点项目建设推进会");
        intent.putExtra("sourceType", 0);
        intent.putExtra("articleType", 0);
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void commentsAreListedPostedAndAnswered() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            login(true);
            final CommentActivity activity = open();
            final ListView list = (ListView) activity.findViewById(R.id.comment_list);
            waitFor(() -> rows(list).contains("期待早日建成。"));
            // The most praised first, then the latest.
            assertEquals("项目建设提速，家乡发展越来越好！", rows(list).get(0));
            assertTrue(rows(list).toString(), rows(list).contains("期待早日建成。"));

            activity.findViewById(R.id.img_btn_comment).performClick();
            send(" ");
            assertEquals(activity.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());
            send("希望早日通车");
            waitFor(() -> rows(list).contains("希望早日通车"));
            assertTrue(get("/api/getComments?rootID=1001&sourceType=0").contains("希望早日通车"));

            // A reply to the first comment names it as its parent.
            int first = rows(list).indexOf("项目建设提速，家乡发展越来越好！");
            int row = list.getHeaderViewsCount() + first;
            list.getAdapter().getView(row, null, list).findViewById(R.id.comment_item_reply).performClick();
            send("同感");
            waitFor(() -> rows(list).contains("同感"));
            NewsComment.ListEntity reply = (NewsComment.ListEntity) list.getAdapter()
                    .getItem(list.getHeaderViewsCount() + rows(list).indexOf("同感"));
            assertEquals("项目建设提速，家乡发展越来越好！", reply.getParentContent());
        } finally {
            login(false);
            server.stop();
        }
    }

    @Test
    public void scrolledToTheBottomTheNextPageIsShown() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            // 20 newer comments fill the first page; the article's own come on the second.
            for (int i = 1; i <= 20; i++) {
                get("/api/submitComment?rootID=1001&sourceType=0&articleType=0&userID=1&userName=reader&content=more" + i);
            }
            final CommentActivity activity = open();
            final ListView list = (ListView) activity.findViewById(R.id.comment_list);
            waitFor(() -> rows(list).contains("more1"));
            assertFalse(rows(list).contains("期待早日建成。"));

            final boolean[] told = {false};
            list.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    told[0] = true;
                }
            });
            activity.commentListFragment.onGetBottom();
            waitFor(() -> rows(list).contains("期待早日建成。"));
            assertEquals("项目建设提速，家乡发展越来越好！", rows(list).get(0));
            assertTrue("the list is told of the new rows", told[0]);
        } finally {
            server.stop();
        }
    }

}
