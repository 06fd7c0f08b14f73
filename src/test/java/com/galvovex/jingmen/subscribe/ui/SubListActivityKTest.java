/*
 * Opens SubListActivityK with a Column whose columnId is 40, as a service tile of colSubType 1
 * does. Before the screen opens, the test follows account 401 on the server, so the "mine"
 * ListView should show one row and the recommended GridView four tiles. Tapping the layout of the
 * second tile must grow the mine list to two rows and leave 荆门交警 in the server's subscriptions for
 * uid 1.
 */
package com.galvovex.jingmen.subscribe.ui;

import static com.galvovex.jingmen.subscribe.ui.SubscribeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The subscription home as a service tile of colSubType 1 opens it: my subscriptions and the recommended accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SubListActivityKTest {

    @Test
    public void showsMySubscriptionsAndTheRecommendedAccountsAndFollowsATile() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            // Follows account 401 for uid 1 straight through the server's HTTP API, so the screen
            // loads with that subscription already present; the answer is ignored.
            SubscribeTestKit.get(server, "/subscribe/subColFollow?uid=1&cid=401&type=1");
            Column column = new Column();
            column.columnId = 40; // the tile's colSubRelID
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListActivityK.class);
            intent.putExtra("column", column);
            SubListActivityK activity = Robolectric.buildActivity(SubListActivityK.class, intent).setup().get();
            final ListView mine = (ListView) activity.findViewById(R.id.sub_list_lv);
            final GridView recommended = (GridView) activity.findViewById(R.id.sub_list_rec_gv);
            // The two lists fill from separate loads, so the wait ends only when both counts
            // match, or after ten seconds.
            waitFor(() -> mine.getCount() == 1 && recommended.getCount() == 4);
            assertEquals(4, recommended.getCount());
            // A fresh row is inflated for position 0 with the list as parent, and its name view is
            // read.
            TextView name = (TextView) mine.getAdapter().getView(0, null, mine).findViewById(R.id.item_sub_my_tv1);
            assertEquals("荆门发布", name.getText().toString());

            // The second tile (荆门交警) subscribes; the server keeps it and my list shows it.
            recommended.getAdapter().getView(1, null, recommended).findViewById(R.id.item_sub_rec_lay).performClick();
            // Tapping the whole tile layout, not a separate button, is what follows the account
            // here; the mine list then grows from one row to two.
            waitFor(() -> mine.getCount() == 2);
            assertEquals(2, mine.getCount());
            // The check reads back from the server, so it proves that the follow was sent and not
            // only shown.
            assertTrue(SubscribeTestKit.mySubscriptions(server).contains("荆门交警"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }
}
