/*
 * Exercises two payment screens against a StubServer seeded from MemberTestKit's work file.
 * MyPayCommentActivityK lists the signed-in user's orders, and PayUserListPopupWindow lists an
 * article's payers. Each test sets up the session, builds the screen and waits for its ListView to
 * fill. It then renders every row through the adapter's getView and reads the TextViews by id. The
 * rows helper unwraps a HeaderViewListAdapter, so counts and positions leave out header and footer
 * views.
 */
package com.galvovex.jingmen.pay.ui;

import static com.galvovex.jingmen.memberCenter.ui.MemberTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My payments as the article page's "paid" dialog opens them, and an article's payers as its page's
 * popup shows them. The seed holds a paid and an unpaid order of user 2 for article 1001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MyPayCommentActivityKTest {

    /**
     * A ListView with header or footer views wraps its adapter, and counting the wrapper would
     * include those views. So the wrapped adapter is returned when there is one.
     */
    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * A row lacking a TextView with this id throws here, which fails the test at that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myPaymentsShowWithTheirAmountAndState() throws Exception {
        StubServer server = server(workFile());
        try {
            setUp(USER2);
            MyPayCommentActivityK a = Robolectric.buildActivity(MyPayCommentActivityK.class,
                    new Intent(ReaderApplication.getInstace(), MyPayCommentActivityK.class)).setup().get();
            final ListView list = (ListView) a.findViewById(R.id.my_pay_comment_lv);
            // The condition is at least two because the seed holds two orders for user 2. The rows
            // are then built with getView, so the check does not depend on the list having laid
            // them out.
            waitFor(() -> rows(list).getCount() >= 2);
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; i < rows(list).getCount(); i++) {
                View row = rows(list).getView(i, null, list);
                // Amount, state and title are joined with single spaces, so each row compares as
                // one string whatever the row order.
                shown.add(text(row, R.id.pay_comment_amount_tv) + " " + text(row, R.id.pay_comment_cannel_tv)
                        + " " + text(row, R.id.pay_comment_title_tv));
            }
            assertTrue(shown.toString(), shown.contains("￥5.00 已支付 荆门市召开2024年重点项目建设推进会"));
            assertTrue(shown.toString(), shown.contains("￥2.00 未支付 荆门市召开2024年重点项目建设推进会"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anArticlesPayersAreThoseWhoPaid() throws Exception {
        StubServer server = server(workFile());
        try {
            // Unlike the first test, setUp gets null here: the payer list is fetched for the
            // article id alone.
            setUp(null);
            Activity page = Robolectric.buildActivity(Activity.class).setup().get();
            // The popup needs a host Activity, so a bare one is built. The 1920 and the article id
            // "1001" are passed as the page would pass them.
            PayUserListPopupWindow popup = new PayUserListPopupWindow(page, 1920, "1001");
            final ListView list = (ListView) popup.getContentView().findViewById(R.id.pay_user_list_lv);
            // Exactly one row is expected, because only the paid order of the two seeded ones
            // yields a payer.
            waitFor(() -> rows(list).getCount() == 1);
            assertEquals(1, rows(list).getCount()); // the unpaid order is no payer
            assertEquals("会员小王", text(rows(list).getView(0, null, list), R.id.pay_user_list_name_tv));
        } finally {
            server.stop();
        }
    }
}
