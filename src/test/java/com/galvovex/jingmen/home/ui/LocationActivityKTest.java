/*
 * Hosts a NewsColumnListFragment, set up as the local bottom tab, in a plain FragmentActivity. It
 * taps the tab's location bar, builds LocationActivityK from the intent that tap started, checks
 * the district rows, taps one, and checks that the tab's label and list switch to the choice. The
 * cached localTabBean is removed first, so the rows come from the server. The tab's own column
 * must finish loading before the bar is tapped.
 */
package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.jingmen.welcome.beans.ColumnClassifyResponse;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The city picker as the local bottom tab opens it: the local columns from the server; the choice switches the tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LocationActivityKTest {

    @Test
    public void theLocalTabOpensThePickerWhichListsTheLocalColumnsAndTheChoiceSwitchesTheTab() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            HomeActivityTest.theme();
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("localTabBean");
            // The local tab as HomeActivity adds it for a 本地 column.
            Column local = new Column();
            local.setColumnId(7);
            local.setColumnName("本地");
            local.setColumnStyle("本地");
            Bundle b = new Bundle();
            b.putBoolean("searchbar", false);
            b.putSerializable("column", local);
            b.putString("clickFrom", "bottom_tab");
            NewsColumnListFragment tab = new NewsColumnListFragment();
            tab.setArguments(b);
            // A plain FragmentActivity hosts only this tab, so no other home-screen fragment or
            // request takes part.
            FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so its views can be found on the next
            // line.
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            final TextView bar = (TextView) home.findViewById(R.id.location_bar_lay);
            assertEquals("本地", bar.getText().toString());
            // The tab's own column has loaded (it has no news: the list's no-data footer) before the user picks a district.
            final ListView list = (ListView) home.findViewById(R.id.lv_news_column_list);
            // A column with no news shows the no-data footer, so a footer marks that loading has
            // finished.
            HomeActivityTest.waitFor(() -> list.getFooterViewsCount() > 0);

            bar.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The column id travels as a string, so 7 arrives as "7".
            assertEquals("7", intent.getStringExtra("cid"));
            final LocationActivityK activity = Robolectric.buildActivity(LocationActivityK.class, intent).setup().get();
            final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.location_bottom_rv);
            // Four rows: one group and its three districts.
            HomeActivityTest.waitFor(() -> rows.getChildCount() == 4);
            // The group 荆门 and its three districts.
            String[] names = {"荆门", "东宝区", "掇刀区", "京山市"};
            for (int i = 0; i < names.length; i++) {
                // Row 0 is the group and uses the large text view; the districts use the small
                // one.
                assertEquals(names[i], ((TextView) rows.getChildAt(i).findViewById(
                        i == 0 ? R.id.location_large_tv : R.id.location_small_tv)).getText().toString());
            }
            // The answer is kept for the local tab to rebuild its column from.
            assertTrue(CacheManager.get(RuntimeEnvironment.getApplication()).getAsObject("localTabBean") instanceof ColumnClassifyResponse);

            // Row 2 is 掇刀区; choosing it stores 712 as selectBottomID and finishes the picker.
            rows.getChildAt(2).findViewById(R.id.location_small_tv).performClick();
            assertEquals("712", CacheManager.get(RuntimeEnvironment.getApplication()).getAsString("selectBottomID"));
            assertTrue(activity.isFinishing());
            // The tab now shows the chosen district and its news.
            HomeActivityTest.waitFor(() -> shows(list, "掇刀区新建三座口袋公园"));
            assertEquals("掇刀区", bar.getText().toString());
            assertTrue(shows(list, "掇刀区新建三座口袋公园"));
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; contentEquals compares
     * the CharSequence directly, so styled text counts too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
