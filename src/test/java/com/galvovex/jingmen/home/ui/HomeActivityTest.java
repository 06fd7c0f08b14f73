package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.jingmen.home.ui.political.HomePoliticalFragment;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.jingmen.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home screen as SplashActivity starts it, after the splash has cached the server's config; its news tab with no server to reach. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomeActivityTest {

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Starts a server whose config shows the user-centre tab at the given position (null: the seed's config). */
    static StubServer startServer(String ucTabPosition) throws Exception {
        Path seed = Paths.get("stubs/server/data.json");
        if (ucTabPosition != null) {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
            data.getAsJsonObject("config").addProperty("ucTabisShow", "1");
            data.getAsJsonObject("config").addProperty("ucTabPosition", ucTabPosition);
            Path dir = Files.createTempDirectory("home-seed");
            seed = dir.resolve("data.json");
            Files.write(seed, data.toString().getBytes(StandardCharsets.UTF_8));
        }
        StubServer server = new StubServer(seed, Files.createTempDirectory("stub-server").resolve("data.json"));
        server.start(0);
        return server;
    }

    /** What the splash does before it starts the home screen: load and cache the config. */
    static void loadConfig() throws Exception {
        final boolean[] done = {false};
        AppDataManager.getInstance().loadAppConfig(new RequestCallback() {
            @Override public void onStart() { }
            @Override public void onSuccess(Object result) { done[0] = true; }
            @Override public void onFail(Object msg) { done[0] = true; }
        });
        waitFor(() -> done[0]);
        // AppDataManager keeps the first test's context; the screens read this test's app cache.
        CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config",
                AppDataManager.getInstance().cacheManager.getAsString("cache_config"));
    }

    /** The theme of the server's config, as the splash and home screens set it for the screens they open. */
    static void theme() {
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        theme.themeColor = "#C62828";
        theme.themeGray = 0;
    }

    static HomeActivity startHome() throws Exception {
        loadConfig();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtras(new android.os.Bundle());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static String tabTitle(ViewGroup bar, int i) {
        return ((TextView) bar.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title)).getText().toString();
    }

    @Test
    public void columnsBecomeTabsEachShowingItsFragmentAndTheChannelStripSwitches() throws Exception {
        StubServer server = startServer("2");
        try {
            final HomeActivity activity = startHome();
            final ViewGroup bar = (ViewGroup) activity.findViewById(R.id.ll_home_bottom_navigation_bottom);
            waitFor(() -> bar.getChildCount() == 5);
            // Hidden columns dropped, the user tab after two columns, only five of the six tabs.
            String[] titles = {"新闻", "视频", "我的", "服务", "政情"};
            for (int i = 0; i < titles.length; i++) {
                assertEquals(titles[i], tabTitle(bar, i));
            }
            final NewsViewPagerFragment news = (NewsViewPagerFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
            assertTrue(news.isVisible());

            // The news tab's channel strip: 要闻 本地 民生; tapping 本地 shows that channel.
            // The strip goes into the toolbar once the news column's channels have come from the server.
            waitFor(() -> activity.findViewById(R.id.main_tab_layout) != null
                    && ((ViewGroup) ((TabSlideLayout) activity.findViewById(R.id.main_tab_layout)).getChildAt(0)).getChildCount() == 3);
            final ViewGroup strip = (ViewGroup) ((TabSlideLayout) activity.findViewById(R.id.main_tab_layout)).getChildAt(0);
            assertEquals(3, strip.getChildCount());
            strip.getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pager = (ViewPager) news.getView().findViewById(R.id.news_viewpager);
            assertEquals(1, pager.getCurrentItem());
            assertEquals("本地", pager.getAdapter().getPageTitle(1).toString());

            bar.getChildAt(2).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment user = activity.getSupportFragmentManager().findFragmentByTag("10000");
            assertTrue(user instanceof HomeUserCenterFragmentK && user.isVisible());
            assertFalse(news.isVisible());

            bar.getChildAt(4).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            Fragment political = activity.getSupportFragmentManager().findFragmentByTag("4");
            assertTrue(political instanceof HomePoliticalFragment && political.isVisible());
            assertFalse(user.isVisible());
        } finally {
            server.stop();
        }
    }

    @Test
    public void backAsksOnceMoreBeforeLeaving() throws Exception {
        StubServer server = startServer(null);
        try {
            final HomeActivity activity = startHome();
            final ViewGroup bar = (ViewGroup) activity.findViewById(R.id.ll_home_bottom_navigation_bottom);
            waitFor(() -> bar.getChildCount() == 5);
            activity.onBackPressed();
            assertEquals(activity.getString(R.string.home_exit_app), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theNewsTabSaysSoWhenItsChannelsCannotBeLoaded() throws Exception {
        // The server's address, with nothing listening there any more.
        StubServer server = startServer(null);
        String address = server.address();
        server.stop();
        System.setProperty(StubServer.SETTING, address);
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsViewPagerFragment()).commitNow();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(host.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty(StubServer.SETTING);
        }
    }

}
