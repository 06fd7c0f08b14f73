/*
 * Tests MyMemberCenterActivity in its collections mode and its comments mode. Collections are
 * stored locally through CollectManager into a CollectProvider that Robolectric registers, so
 * those tests need no server. Comments come from the StubServer, so that test waits until the list
 * fills. open builds the activity through setup() with the mode extra, and rows unwraps a
 * header-wrapping adapter. The last test checks that after a long-press removal, a tap opens the
 * article of the row that is now shown.
 */
package com.galvovex.jingmen.memberCenter.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.jingmen.provider.CollectProvider;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** The member centre as the user centre opens it: my collections (a tap opens the article) and my comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MyMemberCenterActivityTest {

    private static MyMemberCenterActivity open(int mctype) {
        Intent intent = new Intent(ReaderApplication.getInstace(), MyMemberCenterActivity.class);
        intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, mctype);
        // setup() takes the activity through create, start, resume and visible, so its lists and
        // adapters exist when it returns.
        return Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A ListView that has headers or footers wraps its adapter, and the wrapper's count
        // includes them; for example, 2 comments and 1 header give 3 on the wrapper and 2 on the
        // unwrapped adapter.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    @Test
    public void myCollectionsListTheFavouritesAndATapOpensTheArticle() throws Exception {
        setUp(USER2);
        // The provider is registered under its authority before any favourite is added or any
        // query runs.
        Robolectric.setupContentProvider(CollectProvider.class, CollectProvider.AUTHORITY);
        // The id is passed as the string "1001", and the assertion below expects the int 1001 in
        // the intent's news_id.
        CollectManager.getInstance().addCollectWithColumn("荆门市召开2024年重点项目建设推进会", 1, "", "1001", "0");
        MyMemberCenterActivity a = open(MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        ListView list = (ListView) a.findViewById(R.id.lv_my_collect);
        // The count is taken directly from the list, so this check expects the collections list to
        // have no header rows.
        assertEquals(1, list.getCount());

        // A null convertView makes the adapter build a fresh row, which performItemClick needs as
        // its view argument.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        // getNextStartedActivity takes the earliest start intent recorded for this activity, or
        // null if none was started.
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check rather than pass.
        assertEquals(1001, article.getIntExtra("news_id", 0));
    }

    @Test
    public void myCommentsComeFromTheServer() throws Exception {
        StubServer server = server(workFile());
        try {
            // This account has uid 1, which differs from USER2; the comments the list shows belong
            // to this uid in the seed data.
            setUp("{\"success\":true,\"uid\":1,\"uType\":0,\"mobile\":\"13800000001\",\"nickName\":\"荆门网友\"}");
            MyMemberCenterActivity a = open(MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT);
            final ListView list = (ListView) a.findViewById(R.id.lv_my_comment);
            // The user's two comments in the data, the newest first.
            waitFor(() -> rows(list).getCount() == 2);
            assertEquals(2, rows(list).getCount());
            View row = rows(list).getView(0, null, list);
            assertEquals("项目建设提速，家乡发展越来越好！",
                    ((TextView) row.findViewById(R.id.tv_my_comment_content)).getText().toString());
            assertEquals("荆门市召开2024年重点项目建设推进会",
                    ((TextView) row.findViewById(R.id.tv_my_comment_topic)).getText().toString());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running for the
            // next test.
            server.stop();
        }
    }
    /** After a favourite is removed, a tap on a row opens the article that the row shows. */
    @Test
    public void afterARemoveATapOpensTheRowShown() throws Exception {
        setUp(USER2);
        Robolectric.setupContentProvider(CollectProvider.class, CollectProvider.AUTHORITY);
        CollectManager.getInstance().addCollectWithColumn("荆门市召开2024年重点项目建设推进会", 1, "", "1001", "0");
        CollectManager.getInstance().addCollectWithColumn("漳河新区开展春季植树活动", 1, "", "1002", "0");
        MyMemberCenterActivity a = open(MyMemberCenterActivity.MEMBER_CNETER_TYPE_COLLECT);
        ListView list = (ListView) a.findViewById(R.id.lv_my_collect);
        // The long-click listener is called directly for row 0; it opens a MaterialDialog of
        // choices, and the test treats choice 0 as the removal.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        RecyclerView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // A RecyclerView creates view holders only after measure and layout; without these two
        // calls, findViewHolderForAdapterPosition returns null.
        choices.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 800, 800);
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the removal and the list refresh that the choice posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());

        // The news id is read from the row's current data under "theNewsID", so the test need not
        // know which of the two favourites is left; the started intent must carry that same id.
        String shown = ((HashMap<?, ?>) list.getAdapter().getItem(0)).get("theNewsID").toString();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(Integer.parseInt(shown), article.getIntExtra("news_id", 0));
    }
}
