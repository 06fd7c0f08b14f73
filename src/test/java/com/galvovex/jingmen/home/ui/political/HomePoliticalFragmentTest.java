/*
 * Walks the government-affairs screens one tap at a time on a single stub server. The tab activity
 * loads its column list, and row taps start either the sub-list screen or the detail screen. The
 * area link leads to the local grid, whose tile starts the local detail screen. Each started
 * intent is popped from the activity's shadow in the order of the taps. Screens reached this way
 * are built from those intents, so the extras they carry are what load them.
 */
package com.galvovex.jingmen.home.ui.political;

import static com.galvovex.jingmen.home.ui.HomeListsTestKit.pause;
import static com.galvovex.jingmen.home.ui.HomeListsTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.home.ui.HomeListsTestKit;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The government-affairs tab as a service tile opens it: its columns, a column with sub-levels to
 * its list screen, one without to its detail screen, the area tab to the local grid and its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomePoliticalFragmentTest {

    @Test
    public void columnsListsAndTheLocalAreas() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePoliticalActivity.class);
            intent.putExtra("thisAttID", 4);
            intent.putExtra("theParentColumnName", "政情");
            Activity tab = Robolectric.buildActivity(HomePoliticalActivity.class, intent).setup().get();
            final ListView list = (ListView) tab.findViewById(R.id.lv_home_political_newlist);
            // rowOf returns -1 while the adapter is unset or still empty, so the wait simply
            // repeats until the column list has arrived.
            waitFor(() -> rowOf(list, "政务领导") >= 0);

            pause();
            // A fresh row view is built and clicked, so the next screen has to be started by a
            // listener set on the row itself; no ListView item click takes place.
            list.getAdapter().getView(rowOf(list, "政务领导"), null, list).performClick();
            Intent sub = shadowOf(tab).getNextStartedActivity();
            assertEquals(HomePoliticalListActivity.class.getName(), sub.getComponent().getClassName());
            // 44 is the id the tapped column hands to its sub-list screen, which then loads its
            // own rows from it.
            assertEquals(44, sub.getIntExtra("thisAttID", 0));
            Activity subScreen = Robolectric.buildActivity(HomePoliticalListActivity.class, sub).setup().get();
            final ListView subList = (ListView) subScreen.findViewById(R.id.lv_home_political_newlist);
            waitFor(() -> rowOf(subList, "市政府领导") >= 0);
            assertTrue(rowOf(subList, "市政府领导") >= 0);

            pause();
            list.getAdapter().getView(rowOf(list, "市委动态"), null, list).performClick();
            assertEquals(HomePoliticalDetailActivity.class.getName(),
                    shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

            pause();
            View area = tab.findViewById(R.id.tv_area_political);
            assertEquals(View.VISIBLE, area.getVisibility());
            area.performClick();
            Intent local = shadowOf(tab).getNextStartedActivity();
            assertEquals(43, local.getIntExtra("localPoliticalID", 0));
            Activity localScreen = Robolectric.buildActivity(LocalPoliticalActivity.class, local).setup().get();
            final GridView grid = (GridView) localScreen.findViewById(R.id.gv_home_local_political);
            waitFor(() -> grid.getAdapter().getCount() == 2);
            assertEquals(2, grid.getAdapter().getCount());
            // performItemClick with a null view goes to the grid's item-click listener at position
            // 0, the first of the two local areas.
            grid.performItemClick(null, 0, 0);
            Intent detail = shadowOf(localScreen).getNextStartedActivity();
            assertEquals(LocalPoliticalDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(431, detail.getIntExtra("localColumnId", 0));
            assertEquals("东宝区", detail.getStringExtra("localColumnName"));
        } finally {
            server.stop();
        }
    }

    /** The list row whose item (an article map, or a NewColumn) names the column, or -1. */
    private static int rowOf(ListView list, String name) {
        Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return -1;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // A NewColumn is matched on its columnName and anything else on its toString, which
            // for an article map includes its values. The match is a substring test, and the first
            // hit wins.
            String shown = item instanceof NewColumn ? ((NewColumn) item).columnName : String.valueOf(item);
            if (shown.contains(name)) {
                return i;
            }
        }
        return -1;
    }
}
