/*
 * Drives the ask-bar column list against a stub server, both as a full activity and as a fragment
 * hosted on a home tab. In the activity case a logged-in user already follows ask bar 1, so the
 * list shows that followed bar and then the column's own bar, two rows in all. The test then
 * unfollows from the row's button, checking the server, and opens the row's detail screen. In the
 * guest case only the column's single bar shows. Each test waits for rows to appear, then sleeps
 * and idles again to prove that no later duplicate fetch adds more rows.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.get;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ask-bar column as a grid column opens it: my followed ask bars, then the column's; unfollow; open one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class AskBarPlusColumnListActivityTest {

    @Test
    public void listsAskBarsUnfollowsAndOpensOne() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // The kit's setUp gets true here and false in the guest test below; the follow request
            // that follows acts as user 1.
            setUp(true);
            get(server, "/api/askBarPlusFollow?uid=1&aid=1&isFollow=1");
            NewColumn column = new NewColumn();
            column.columnID = 36;
            column.columnName = "问吧";
            column.columnStyle = "问答+";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskBarPlusColumnListActivity.class);
            // The activity reads the column, header-image and from-my-askbar flags from these
            // extras; the column is a NewColumn, unlike the plain Column in the fragment test.
            intent.putExtra("column", column);
            intent.putExtra("isAddTopImage", true);
            intent.putExtra("isFromMyAskbar", true);
            AskBarPlusColumnListActivity activity = Robolectric.buildActivity(AskBarPlusColumnListActivity.class, intent).setup().get();
            ListView list = (ListView) activity.findViewById(R.id.askbar_list_fragment);
            // Data rows start after the header views, so every count and position below subtracts
            // or adds this offset, and footers are subtracted too.
            int first = list.getHeaderViewsCount();
            // The followed ask bar (the user's page), then the column's page, each fetched once.
            waitFor(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 2);
            // A late second response could still append rows after the wait succeeds; the sleep
            // plus idle lets any such response land before the exact count of 2 is checked.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getCount() - first - list.getFooterViewsCount());
            // Position first is the first data row, the followed ask bar, which is the one with id
            // 1.
            View row = list.getAdapter().getView(first, null, list);
            assertEquals("夏季儿童常见病预防，专家在线答疑", ((TextView) row.findViewById(R.id.tv_askbar_title)).getText().toString());

            row.findViewById(R.id.tv_askbar_ask_follow).performClick();
            // The unfollow is sent in the background, so the server's follow list for uid 1 is
            // polled until aid 1 is gone.
            waitFor(() -> !get(server, "/api/getMyAskBarPlusFollows?uid=1").contains("\"aid\":1"));
            assertFalse(get(server, "/api/getMyAskBarPlusFollows?uid=1").contains("\"aid\":1"));

            row.performClick();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(AskBarPlusDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen gets the ask bar's id as the int extra "news_id", here 1.
            assertEquals(1, detail.getIntExtra("news_id", 0));
        } finally {
            tearDown(server);
        }
    }

    @Test
    public void asAHomeTabAGuestGetsTheColumnsAskBarsOnce() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            // setUp(false) is the guest case, so there are no followed bars and only the column's
            // page is loaded.
            setUp(false);
            // The home tab hands the fragment its column alone.
            Column column = new Column();
            column.setColumnId(36);
            column.setColumnName("问吧");
            Bundle args = new Bundle();
            args.putSerializable("column", column);
            AskBarPlusColumnListFragment fragment = new AskBarPlusColumnListFragment();
            fragment.setArguments(args);
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment at once, so getView below is not null.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ListView list = (ListView) fragment.getView().findViewById(R.id.askbar_list_fragment);
            waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one row after the extra wait, so the column's page was fetched once and not
            // again for a user page.
            assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        } finally {
            tearDown(server);
        }
    }
}
