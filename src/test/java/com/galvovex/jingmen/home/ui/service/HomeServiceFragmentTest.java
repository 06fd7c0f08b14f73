/*
 * Robolectric tests of the service tab. ServiceComonActivityK is launched with a style, a column
 * id and a name, and the test waits for its RecyclerView grid to fill from the stub server that
 * HomeListsTestKit starts. It then taps tiles by title and inspects the intent each tap starts.
 * The first test follows four tiles to a web page, a news list, a tabbed list and another host.
 * The other two launch a host from a tile of column 3 and count its ListView rows. Each test stops
 * its server in finally.
 */
package com.galvovex.jingmen.home.ui.service;

import static com.galvovex.jingmen.home.ui.HomeListsTestKit.pause;
import static com.galvovex.jingmen.home.ui.HomeListsTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.home.ui.HomeListsTestKit;
import com.galvovex.jingmen.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.jingmen.topicPlus.ui.TopicDetailActivity;
import com.galvovex.jingmen.core.network.service.ServerAddress;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The service tab (as its one-fragment host starts it): the grid of service columns, each tile's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomeServiceFragmentTest {

    @Test
    public void theGridOpensTheWebPageTheListTheTabbedListAndTheHost() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceComonActivityK.class);
            intent.putExtra("style", "服务");
            intent.putExtra("thisAttID", 38);
            intent.putExtra("columnName", "便民");
            ServiceComonActivityK host = Robolectric.buildActivity(ServiceComonActivityK.class, intent).setup().get();
            final RecyclerView grid = (RecyclerView) host.findViewById(R.id.ww_home_service);
            // Column 38 is expected to give exactly four tiles. The wait also covers the moment
            // before the adapter is set.
            waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
            assertEquals(4, grid.getAdapter().getItemCount());
            // A measure spec of 0 means unspecified with size 0. The layout then lays out a
            // 1080×4000 area, so the grid creates its child views for tap to scan; without it the
            // grid would have no children.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 4000);

            Intent web = tap(host, grid, "政务网站");
            assertEquals(HomeServiceWebViewActivity.class.getName(), web.getComponent().getClassName());
            // The tile's raw address is checked on the intent, so no rewrite applies here.
            assertEquals("https://gov.reader.example/portal", web.getStringExtra("url"));

            Intent list = tap(host, grid, "社保指南");
            assertEquals(HomeServiceNewsListActivity.class.getName(), list.getComponent().getClassName());
            HomeServiceNewsListActivity listScreen = Robolectric.buildActivity(HomeServiceNewsListActivity.class, list).setup().get();
            // thisAttID is passed as a string extra, so it is parsed before it is compared with
            // 382.
            assertEquals(382, Integer.parseInt(list.getStringExtra("thisAttID")));
            Robolectric.buildActivity(HomeServiceNewsListActivity.class, list).setup();
            // Left before its columns come back: the reply finds no screen to show.
            Robolectric.buildActivity(HomeServiceNewsListActivity.class, list).create().start().resume().pause().stop().destroy();
            // This sleeps for about two seconds in total (100 × 20 ms), idling the main looper
            // each time. Replies sent to the destroyed screen are delivered then, and the test
            // only needs nothing to throw.
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            Intent tabs = tap(host, grid, "便民服务");
            assertEquals(HomeServiceViewPagerNewsListActivity.class.getName(), tabs.getComponent().getClassName());
            HomeServiceViewPagerNewsListActivity tabScreen = Robolectric.buildActivity(HomeServiceViewPagerNewsListActivity.class, tabs).setup().get();
            final ViewPager pager = (ViewPager) tabScreen.findViewById(R.id.vp_service_news);
            // The pager gets its adapter only after the sub-columns reply arrives with two pages.
            waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
            assertEquals("医疗指南", pager.getAdapter().getPageTitle(1));
            // Choosing page 1 makes the pager create that page's web fragment.
            pager.setCurrentItem(1);
            // The fragment's view and its web view's URL both appear asynchronously after the page
            // is selected.
            waitFor(() -> webFragment(tabScreen) != null && webFragment(tabScreen).webView.getUrl() != null);
            // Unlike the home tests, this reads the web view's own getUrl instead of the shadow.
            assertEquals(ServerAddress.rewrite("https://h5.reader.example/guide/medical"), webFragment(tabScreen).webView.getUrl());

            Intent topic = tap(host, grid, "话题广场");
            assertEquals(ServiceComonActivityK.class.getName(), topic.getComponent().getClassName());
            // The topic tile reopens the same host class with the 话题+ style instead of a new
            // screen type.
            assertEquals("话题+", topic.getStringExtra("style"));
        } finally {
            server.stop();
        }
    }

    /** The 服务 tab as the home screen hands it its column id; the intent that the named tile starts. */
    private static Intent serviceTabTile(String name) throws Exception {
        // The host gets column id 3 and the name 服务, as the home screen hands them to it. The wait
        // accepts any non-zero tile count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceComonActivityK.class);
        intent.putExtra("style", "服务");
        intent.putExtra("thisAttID", 3);
        intent.putExtra("columnName", "服务");
        ServiceComonActivityK host = Robolectric.buildActivity(ServiceComonActivityK.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) host.findViewById(R.id.ww_home_service);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        return tap(host, grid, name);
    }

    /**
     * Counts only data rows by leaving out header and footer views. It gives 0 while there is no
     * adapter, so it can be polled before the list fills.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void theAskBarTileListsItsColumnsAskBars() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            // The intent the tile started is used to build a new host, which shows the ask-bar
            // list.
            ServiceComonActivityK screen = Robolectric.buildActivity(ServiceComonActivityK.class, serviceTabTile("问吧")).setup().get();
            final ListView list = (ListView) screen.findViewById(R.id.askbar_list_fragment);
            waitFor(() -> rows(list) > 0);
            assertEquals(1, rows(list));
            // Asking the adapter for the position just after the headers gives the first data row,
            // inflated fresh because the convert view is null.
            TextView title = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_askbar_title);
            assertEquals("夏季儿童常见病预防，专家在线答疑", title.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theTopicTileListsTopicsThatOpenUnderItsColumn() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            ServiceComonActivityK screen = Robolectric.buildActivity(ServiceComonActivityK.class, serviceTabTile("话题")).setup().get();
            final ListView list = (ListView) screen.findViewById(R.id.topic_list_fragment);
            // The topic column is expected to list exactly two topics.
            waitFor(() -> rows(list) == 2);
            View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
            assertEquals("你心中最美的荆门风景在哪里？", ((TextView) row.findViewById(R.id.topic_item_tv_title)).getText().toString());
            // The row is clicked as the adapter built it; the screen must then have started the
            // topic detail.
            row.performClick();
            Intent topic = shadowOf(screen).getNextStartedActivity();
            assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
            // The opened topic carries its column's full name, 话题.
            assertEquals("话题", topic.getStringExtra("columnFullName"));
        } finally {
            server.stop();
        }
    }

    /**
     * Returns the first NewsWebViewFragment in the manager whose view has been created, or null.
     * The wait above uses that null to keep polling.
     */
    private static NewsWebViewFragment webFragment(HomeServiceViewPagerNewsListActivity screen) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsWebViewFragment && f.getView() != null) {
                return (NewsWebViewFragment) f;
            }
        }
        return null;
    }

    /**
     * Only the grid's current child views are scanned, which is why callers lay the grid out
     * first. A title must match the name exactly.
     */
    private static Intent tap(ServiceComonActivityK host, RecyclerView grid, String name) {
        pause();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = (TextView) grid.getChildAt(i).findViewById(R.id.home_service_griditem_title);
            if (name.contentEquals(title.getText())) {
                grid.getChildAt(i).performClick();
                // This is the intent the click started; it is null if the click started nothing.
                return shadowOf(host).getNextStartedActivity();
            }
        }
        // A missing tile fails with its name in the message.
        throw new AssertionError("no tile " + name);
    }
}
