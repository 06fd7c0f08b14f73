/*
 * Opens the recommended accounts screen for service tile 40 against a server started by
 * SubscribeTestKit.start(true), waiting until its four rows have arrived. One test taps a row's
 * follow button and checks the row's state, its label and the server's subscription list. The
 * other test sets row states by hand and checks that a row view reused from a followed account is
 * restyled like a fresh one.
 */
package com.galvovex.jingmen.subscribe.ui;

import static com.galvovex.jingmen.subscribe.ui.SubscribeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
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

/** Recommended accounts as a service tile of colSubType 2 opens them; a row's button follows the account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SubHomeMoreActivityKTest {

    /** The recommended accounts of service tile 40, once its four rows have come. */
    private static SubHomeMoreActivityK open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubHomeMoreActivityK.class);
        // click_from "service_h5" and cid "40" are the extras a service tile passes.
        intent.putExtra("click_from", "service_h5");
        intent.putExtra("cid", "40");
        SubHomeMoreActivityK activity = Robolectric.buildActivity(SubHomeMoreActivityK.class, intent).setup().get();
        // The rows arrive asynchronously, so open returns only after the data list holds four
        // entries.
        waitFor(() -> activity.getDataList().size() == 4);
        return activity;
    }

    @Test
    public void listsTheRecommendedAccountsAndFollowsOne() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            SubHomeMoreActivityK activity = open();
            ListAdapter adapter = activity.getAdapter();
            // A null convertView makes the adapter build a new row. Position 2 is the third
            // account.
            View row = adapter.getView(2, null, null);
            assertEquals("荆门文旅", ((TextView) row.findViewById(R.id.item_sub_rec_tv1)).getText().toString());

            row.findViewById(R.id.item_sub_rec_tv3).performClick();
            // The row's map stores its follow state as the string "true" once the server accepts.
            waitFor(() -> "true".equals(activity.getDataList().get(2).get("state")));
            // The row is built again because the earlier view may not be rebound to the new state.
            TextView button = (TextView) adapter.getView(2, null, null).findViewById(R.id.item_sub_rec_tv3);
            assertEquals(activity.getString(R.string.sub_ydy), button.getText().toString());
            // The follow is checked on the server too, through the user's subscription list.
            assertTrue(SubscribeTestKit.mySubscriptions(server).contains("荆门文旅"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }

    @Test
    public void aRowReusedFromAFollowedAccountShowsTheFollowButtonAsAFreshRowDoes() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            SubHomeMoreActivityK activity = open();
            // States are set straight on the data list, with no server call, to build a followed
            // row next to an unfollowed one.
            activity.getDataList().get(0).put("state", "true");
            activity.getDataList().get(1).put("state", "false");
            ListAdapter adapter = activity.getAdapter();
            TextView fresh = (TextView) adapter.getView(1, null, null).findViewById(R.id.item_sub_rec_tv3);
            // Row 0's view, built as followed, is passed as the convertView for row 1.
            TextView reused = (TextView) adapter.getView(1, adapter.getView(0, null, null), null).findViewById(R.id.item_sub_rec_tv3);
            assertEquals(activity.getString(R.string.sub_dy), reused.getText().toString());
            // The text size and top padding must match a fresh row, so no followed styling carries
            // over into the reused view.
            assertEquals(fresh.getTextSize(), reused.getTextSize(), 0f);
            assertEquals(fresh.getPaddingTop(), reused.getPaddingTop());
        } finally {
            SubscribeTestKit.stop(server);
        }
    }
}
