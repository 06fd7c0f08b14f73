/*
 * Opens the subscriptions screen with cid 40 against a stub server, after a follow request for
 * account 402 has been sent. It checks that exactly one row is listed with the expected name and
 * latest-article texts, and that clicking that row starts NewSubDetailActivityK for cid 402. The
 * row is inflated straight from the adapter rather than laid out in the list.
 */
package com.galvovex.jingmen.subscribe.ui;

import static com.galvovex.jingmen.subscribe.ui.SubscribeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** My subscriptions as the subscription home opens it: each followed account with its latest article; a row opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class MySubActivityKTest {

    @Test
    public void listsTheFollowedAccountsAndOpensOne() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            // The follow request for cid 402 is sent before the screen is built, so the list has
            // one followed account to show.
            SubscribeTestKit.get(server, "/subscribe/subColFollow?uid=1&cid=402&type=1");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySubActivityK.class);
            intent.putExtra("cid", "40");
            MySubActivityK activity = Robolectric.buildActivity(MySubActivityK.class, intent).setup().get();
            // The data list fills in after the screen's request answers, so the test polls for
            // exactly one entry before reading rows.
            waitFor(() -> activity.getDataList().size() == 1);
            ListView list = (ListView) activity.findViewById(R.id.sub_my_lv);
            ListAdapter adapter = activity.getAdapter();
            // A null convertView makes the adapter inflate a fresh row bound to position 0,
            // without the list having to lay it out.
            android.view.View row = adapter.getView(0, null, list);
            assertEquals("荆门交警", ((TextView) row.findViewById(R.id.item_sub_my_tv1)).getText().toString());
            assertEquals("交警提示：端午假期出行注意安全", ((TextView) row.findViewById(R.id.item_sub_my_tv2)).getText().toString());

            row.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewSubDetailActivityK.class.getName(), started.getComponent().getClassName());
            // The cid passed on must be the followed account's 402, not the 40 the screen was
            // opened with.
            assertEquals("402", started.getStringExtra("cid"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }
}
