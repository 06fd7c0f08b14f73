/*
 * Robolectric tests that start the home screen and several web-page activities against a local
 * stub server, then check the address each Tencent web view last loaded. That address is read from
 * the Robolectric shadow of the platform WebView behind the X5 view. webColumnsServer edits the
 * seed data so that columns 31 and 33 become bottom tabs. The tab tests click those tabs and find
 * the web view inside the fragment tagged with the column id. Expected addresses go through
 * ServerAddress.rewrite before they are compared. Every test stops its server in finally, and the
 * tests that sign in also drop the cached "login" entry.
 */
package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.service.ServerAddress;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The web tabs and pages of the home screen: each loads its address in its (X5) web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomeWebPagesTest {

    /**
     * Returns the last URL the shadow recorded, or null if nothing has loaded yet. The cast
     * assumes the X5 view is backed by an android.webkit.WebView and throws ClassCastException
     * otherwise.
     */
    static String loaded(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is a web view, otherwise
     * the first one found among its descendants, and null when there is none. A null view also
     * gives null, because instanceof is false for null.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the component on the caller's intent, so the same intent object is changed. It then
     * drives the activity through setup() to the resumed state.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Bottom columns 新闻, a web link and the points mall, as the server could send them. */
    private static StubServer webColumnsServer() throws Exception {
        // The path is relative to the working directory. The shared seed is only read: the edited
        // copy goes to a temporary directory, so the file stays as it was for other tests.
        Path seed = Paths.get("stubs/server/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray columns = data.getAsJsonArray("columns");
        for (int i = 0; i < columns.size(); i++) {
            JsonObject c = columns.get(i).getAsJsonObject();
            int id = c.get("columnID").getAsInt();
            // Hiding columns 2 to 5 and promoting 31 and 33 is what the tests rely on when they
            // wait for exactly three bar entries.
            if (id >= 2 && id <= 5) {
                c.addProperty("isHide", 1);
            }
            // A parentID of 0 makes the column top-level. Column 31 gets the 外链 style and 33 the
            // 积分商城 style, which the tests reach as the second and third bar entries.
            if (id == 31 || id == 33) {
                c.addProperty("parentID", 0);
                c.addProperty("columnStyle", id == 31 ? "外链" : "积分商城");
            }
        }
        Path dir = Files.createTempDirectory("home-seed");
        Files.write(dir.resolve("seed.json"), data.toString().getBytes(StandardCharsets.UTF_8));
        // The server is given the edited seed and a data path beside it in the same temporary
        // directory.
        StubServer server = new StubServer(dir.resolve("seed.json"), dir.resolve("data.json"));
        server.start(0);
        return server;
    }

    @Test
    public void webLinkAndPointsMallTabsLoadTheirAddresses() throws Exception {
        StubServer server = webColumnsServer();
        try {
            HomeActivity activity = HomeActivityTest.startHome();
            final ViewGroup bar = (ViewGroup) activity.findViewById(R.id.ll_home_bottom_navigation_bottom);
            // The bar is filled only after the columns reply arrives, so the test polls instead of
            // asserting at once.
            HomeActivityTest.waitFor(() -> bar.getChildCount() == 3);
            // The click goes to the item view inside the second entry, the web-link tab whose
            // fragment is tagged "31".
            bar.getChildAt(1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            // Running the queued main-looper work lets the fragment transaction commit and the
            // page load start before the fragment is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            WebView link = findWebView(activity.getSupportFragmentManager().findFragmentByTag("31").getView());
            assertEquals(ServerAddress.rewrite("https://gov.reader.example/open"), loaded(link));

            bar.getChildAt(2).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            final View mall = activity.getSupportFragmentManager().findFragmentByTag("33").getView();
            // The mall address arrives asynchronously. The wait therefore needs both a web view
            // inside the fragment and a non-null loaded URL, since the view can exist before
            // anything has loaded.
            HomeActivityTest.waitFor(() -> findWebView(mall) != null && loaded(findWebView(mall)) != null);
            // The mall address the server handed out (encrypted) and the app decrypted.
            assertTrue(loaded(findWebView(mall)), loaded(findWebView(mall)).contains("/index"));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void homeOpenedPagesLoadTheirAddresses() throws Exception {
        StubServer server = HomeActivityTest.startServer(null);
        try {
            // Signing in comes before the home screen starts, because the expected WeChat activity
            // address carries uid=1.
            NavigationDrawerFragmentTest.signIn(server);
            final HomeActivity home = HomeActivityTest.startHome();
            // The WeChat activity icon on the first tab.
            HomeActivityTest.waitFor(() -> home.findViewById(R.id.img_wx_home_msg).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, home.findViewById(R.id.img_wx_home_msg).getVisibility());
            // Straight to the bound handlers: ButterKnife's debounce is static and an earlier screen may hold it.
            home.onClick(home.findViewById(R.id.img_wx_home_msg));
            // The intent the home screen tried to start is launched for real here, so its web view
            // can be inspected.
            HomeWxHuodongActivity wx = start(HomeWxHuodongActivity.class, shadowOf(home).getNextStartedActivity());
            // The check uses startsWith because the loaded address may carry more query text after
            // the rewritten prefix.
            assertTrue(loaded(wx.webView), loaded(wx.webView).startsWith(ServerAddress.rewrite("https://h5.reader.example/wxActivity?id=1&uid=1")));

            // My score, from the drawer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // The drawer fragment's onClick is called directly with the score view, as with the
            // WeChat icon above.
            home.mNavigationDrawerFragment.onClick(home.findViewById(R.id.tv_user_score));
            Intent score = shadowOf(home).getNextStartedActivity();
            HomeInviteCodeWebViewActivity invite = start(HomeInviteCodeWebViewActivity.class, score);
            // The expected value is taken from the intent's own url extra after rewrite, so the
            // check does not depend on which score address the server gave.
            assertEquals(ServerAddress.rewrite(score.getStringExtra("url")), loaded(invite.webView));

            // An outside page, as a live room's link opens it.
            Intent out = new Intent().putExtra("columnName", "直播").putExtra("url", "https://www.reader.example/vote");
            HomeWebViewOutActivity page = start(HomeWebViewOutActivity.class, out);
            assertEquals(ServerAddress.rewrite("https://www.reader.example/vote"), loaded(page.webView));
        } finally {
            server.stop();
            // Removing the cached login keeps the signed-in state from leaking into later tests in
            // the same process.
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
        }
    }

    /** A page's login check while signed in: the opened page's host gets the user, a page it went on to does not. */
    private static void answersOnlyTheOpenedPage(WebView page) {
        // The shadow of the platform view gives access to the WebViewClient that the page
        // installed.
        android.webkit.WebView view = (android.webkit.WebView) page.getView();
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "checkuserlogin://");
        shadowOf(Looper.getMainLooper()).idle();
        // A signed-in answer is a javascript: URL that calls postUserInfo with a JSON string, so
        // it becomes the last loaded URL.
        assertTrue(loaded(page), loaded(page).startsWith("javascript: postUserInfo(\"{"));
        // Navigating to another host stands for a page the opened page went on to.
        page.loadUrl("https://elsewhere.example/page");
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "checkuserlogin://");
        shadowOf(Looper.getMainLooper()).idle();
        // The last loaded URL is still the other host's page, so no user data was injected for it.
        assertEquals("https://elsewhere.example/page", loaded(page));
    }

    @Test
    public void theSignedInUserGoesOnlyToThePageThatWasOpened() throws Exception {
        StubServer server = webColumnsServer();
        try {
            NavigationDrawerFragmentTest.signIn(server);
            HomeActivity home = HomeActivityTest.startHome();
            final ViewGroup bar = (ViewGroup) home.findViewById(R.id.ll_home_bottom_navigation_bottom);
            HomeActivityTest.waitFor(() -> bar.getChildCount() == 3);
            // This opens the web-link tab (column 31), the same one the first test checks.
            bar.getChildAt(1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            answersOnlyTheOpenedPage(findWebView(home.getSupportFragmentManager().findFragmentByTag("31").getView()));

            Intent service = new Intent().putExtra("columnName", "服务").putExtra("url", "https://gov.reader.example/open");
            // The service web-view activity is started straight from an intent with a 服务 column
            // name and an address.
            answersOnlyTheOpenedPage(start(com.galvovex.jingmen.home.ui.service.HomeServiceWebViewActivity.class, service).webView);

            home.onClick(home.findViewById(R.id.img_wx_home_msg));
            answersOnlyTheOpenedPage(start(HomeWxHuodongActivity.class, shadowOf(home).getNextStartedActivity()).webView);

            Intent out = new Intent().putExtra("columnName", "直播").putExtra("url", "https://www.reader.example/vote");
            answersOnlyTheOpenedPage(start(HomeWebViewOutActivity.class, out).webView);
        } finally {
            server.stop();
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
        }
    }

    @Test
    public void anOutsidePageShowsItsLoadingWithNoThemeColour() throws Exception {
        StubServer server = HomeActivityTest.startServer(null);
        ReaderApplication app = ReaderApplication.getInstace();
        try {
            // An empty theme colour with a gray value of 0 is the case under test.
            app.themeColor = "";
            app.themeGray = 0;
            Intent out = new Intent().putExtra("columnName", "直播").putExtra("url", "https://www.reader.example/vote");
            HomeWebViewOutActivity page = start(HomeWebViewOutActivity.class, out);
            android.webkit.WebView view = (android.webkit.WebView) page.webView.getView();
            // These client callbacks are called by hand: a page start for the loaded address, then
            // half-way progress of 50.
            shadowOf(view).getWebViewClient().onPageStarted(view, loaded(page.webView), null);
            shadowOf(view).getWebChromeClient().onProgressChanged(view, 50);
            // Half-way through a load, the initial progress bar must be visible even without a
            // theme colour.
            assertEquals(View.VISIBLE, page.findViewById(R.id.content_initProgressbar).getVisibility());
        } finally {
            server.stop();
            // Restoring the theme in finally keeps the blanked values out of other tests.
            HomeActivityTest.theme();
        }
    }
}
