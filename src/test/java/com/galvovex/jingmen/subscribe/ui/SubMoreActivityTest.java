/*
 * Opens SubMoreActivity with the extras a service tile of colSubType 3 passes and checks both of
 * its layouts. With cid "405" the accounts fill sub_more_lv directly. With cid "40" a
 * SubSortFragmentK holds them in sub_sort_lv under category tabs. start builds the screen,
 * categoryList finds the fragment's list by scanning the fragment manager, and text reads one
 * TextView of a row. Each test chains these as start, wait, read and tap, ending with a follow
 * stored on the server.
 */
package com.galvovex.jingmen.subscribe.ui;

import static com.galvovex.jingmen.subscribe.ui.SubscribeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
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

/** Browsing accounts as a service tile of colSubType 3 opens it: all of a column's accounts, or its categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class SubMoreActivityTest {

    /**
     * setup() drives the activity through create, start, resume and visible, so its first load may
     * already be under way when this returns.
     */
    private static SubMoreActivity start(String cid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubMoreActivity.class);
        intent.putExtra("click_from", "service_h5");
        intent.putExtra("cid", cid);
        return Robolectric.buildActivity(SubMoreActivity.class, intent).setup().get();
    }

    /**
     * Returns null until a SubSortFragmentK is attached and has inflated its view. Callers
     * therefore query it again on every check instead of keeping the first result.
     */
    private static ListView categoryList(SubMoreActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubSortFragmentK && f.getView() != null) {
                return (ListView) f.getView().findViewById(R.id.sub_sort_lv);
            }
        }
        return null;
    }

    /**
     * Throws ClassCastException if id is not a TextView and NullPointerException if the row has no
     * view with that id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aColumnWithoutCategoriesListsAllItsAccounts() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            SubMoreActivity activity = start("405");
            final ListView list = (ListView) activity.findViewById(R.id.sub_more_lv);
            // rows unwraps any header or footer adapter, so the count covers accounts only;
            // visibility is part of the condition, so a list that is filled but not yet shown does
            // not end the wait.
            waitFor(() -> list.getVisibility() == View.VISIBLE && SubscribeTestKit.rows(list).getCount() > 0);
            assertEquals("荆门公安", text(SubscribeTestKit.rows(list).getView(0, null, list), R.id.item_sub_rec_tv1));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }

    @Test
    public void aCategoryPageListsItsAccountsAndFollowsOne() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            SubMoreActivity activity = start("40");
            // categoryList is called twice per check, and the first call guards the second against
            // null.
            waitFor(() -> categoryList(activity) != null && categoryList(activity).getAdapter().getCount() > 0);
            // The text of the left tab is expected to be the first category, 政务.
            TextView tab = (TextView) activity.findViewById(R.id.sub_more_sort_left_lay).findViewById(R.id.item_sub_sort_tv);
            assertEquals("政务", tab.getText().toString());
            ListView list = categoryList(activity);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("荆门公安", text(row, R.id.item_sub_rec_tv1));

            // The tap goes to a detached row view built from the adapter, which is enough to fire
            // its click listener.
            row.findViewById(R.id.item_sub_rec_tv3).performClick();
            String followed = activity.getString(R.string.sub_ydy);
            // Each check inflates a fresh row from the adapter of a newly found list, so a stale
            // row object is never read.
            waitFor(() -> followed.equals(text(categoryList(activity).getAdapter().getView(0, null, null), R.id.item_sub_rec_tv3)));
            assertEquals(followed, text(categoryList(activity).getAdapter().getView(0, null, null), R.id.item_sub_rec_tv3));
            assertTrue(SubscribeTestKit.mySubscriptions(server).contains("荆门公安"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }
}
