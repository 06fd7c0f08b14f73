/*
 * Drives SearchSubActivityK, opened with cid 40, against the stub server. A keyword typed into the
 * search field, followed by a tap on the search icon, must list exactly the one matching account,
 * whose name is read from a row inflated straight from the list's rows. A tap on the icon with the
 * field left empty must list nothing.
 */
package com.galvovex.jingmen.subscribe.ui;

import static com.galvovex.jingmen.subscribe.ui.SubscribeTestKit.waitFor;
import static org.junit.Assert.assertEquals;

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

/** Account search as the browse screen opens it (with its cid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SearchSubActivityKTest {

    /**
     * Each test builds its own screen through setup, so create, start and resume have run before
     * the field is filled.
     */
    private SearchSubActivityK start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchSubActivityK.class);
        intent.putExtra("cid", "40");
        return Robolectric.buildActivity(SearchSubActivityK.class, intent).setup().get();
    }

    @Test
    public void aKeywordFindsTheMatchingAccounts() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            SearchSubActivityK activity = start();
            ((EditText) activity.findViewById(R.id.sub_more_search_tv)).setText("交警");
            activity.findViewById(R.id.sub_more_search_iv).performClick();
            final ListView list = (ListView) activity.findViewById(R.id.sub_more_lv);
            // The search answers asynchronously, so the count is polled; the assertion after it
            // reports the actual number if the wait ran out.
            waitFor(() -> SubscribeTestKit.rows(list).getCount() == 1);
            assertEquals(1, SubscribeTestKit.rows(list).getCount());
            // getView with a null convertView inflates a fresh row for position 0 without the list
            // laying it out.
            TextView name = (TextView) SubscribeTestKit.rows(list).getView(0, null, list).findViewById(R.id.item_sub_rec_tv1);
            assertEquals("荆门交警", name.getText().toString());
        } finally {
            SubscribeTestKit.stop(server);
        }
    }

    @Test
    public void anEmptyKeywordIsNotSearched() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            SearchSubActivityK activity = start();
            activity.findViewById(R.id.sub_more_search_iv).performClick();
            final ListView list = (ListView) activity.findViewById(R.id.sub_more_lv);
            // Here the wait is a bounded pause: the 1500 argument caps it, and only rows appearing
            // end it early, which then fails the assertion below.
            waitFor(() -> SubscribeTestKit.rows(list).getCount() > 0, 1500); // a search would list every account
            assertEquals(0, SubscribeTestKit.rows(list).getCount());
        } finally {
            SubscribeTestKit.stop(server);
        }
    }
}
