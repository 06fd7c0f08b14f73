/*
 * Drives the link and ad rows end to end. tap opens a column's news list from the stub server's
 * column answer, finds a row by its title, clicks it, and builds the detail screen from the intent
 * that the click started. The SDK web view is checked through the system web view it wraps.
 * Robolectric records only the address a web view was asked to load, so shown fetches that address
 * itself to check the page's text. freshApp runs before each tap so that earlier tests' taps don't
 * block the clicks.
 */
package com.galvovex.jingmen.newsdetail;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.home.ui.HomeListsTestKit;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.stubserver.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The link and ad pages as a tap on their rows of a news list opens them, and the in-app browser: each loads its address in its web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LinkAndAdvDetailServiceTest {


    /**
     * The SDK's WebView wraps a system WebView, which getView returns and Robolectric can shadow.
     * A null last address comes back as the string "null".
     */
    private static String loaded(com.tencent.smtt.sdk.WebView web) {
        return String.valueOf(shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }

    /**
     * The page that the web view shows: what its loaded address answers, fetched as the web view does (following
     * the server's redirect). Robolectric's web view fetches nothing itself.
     */
    private static String shown(com.tencent.smtt.sdk.WebView web) throws Exception {
        // URL.openStream follows a same-protocol redirect by default, as the web view would, so
        // the text is the final page's.
        try (InputStream in = new URL(loaded(web)).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The row of the list (a column's news, as the news tab shows it) whose view shows the title; null while none does. */
    private static View row(ListView list, String title) {
        // The adapter is checked on each round because the list has none until its request is
        // answered. Each check builds a new row view with no recycled view.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // texts gathers the row's text so the title can be matched on any of its text views.
            if (texts(row).contains(title)) {
                return row;
            }
        }
        return null;
    }

    /** Opens the column's news list, taps the row of the title and starts the screen that the tap asks for. */
    private static LinkAndAdvDetailService.LinkNewsDetailActivity tap(String cid, String title) throws Exception {
        Intent column = new Intent(RuntimeEnvironment.getApplication(), NewsColumnListActivity.class);
        // The column comes from the server's getColumn answer, converted the same way the app
        // converts it before opening a column's list.
        column.putExtra("column", ColumnConverter.toColumn(NewColumn.objectFromData(get("/api/getColumn?cid=" + cid))));
        NewsColumnListActivity news = Robolectric.buildActivity(NewsColumnListActivity.class, column).setup().get();
        final ListView list = (ListView) news.findViewById(R.id.lv_news_column_list);
        // The row is searched for again after the wait, and that fresh view is what gets clicked.
        waitFor(() -> row(list, title) != null);
        row(list, title).performClick();
        // Robolectric only records started activities, so the detail screen is built from the
        // recorded intent, which also tests that intent's extras.
        Intent started = shadowOf(news).getNextStartedActivity();
        assertEquals(LinkAndAdvDetailService.LinkNewsDetailActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class, started).setup().get();
    }

    @Test
    public void aLinkRowShowsItsPageAndCountsAPraise() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            freshApp();
            final LinkAndAdvDetailService.LinkNewsDetailActivity activity = tap("11", "市民服务中心网上办事指南上线");
            // The fetched page is the message, so a failure shows what was loaded instead.
            assertTrue(shown(activity.webView), shown(activity.webView).contains("社保、公积金、不动产登记等128项事项可在网上办理"));

            // Moves the clock a second on so the praise tap is not rejected as too soon after the
            // row's tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.img_detail_praise).performClick();
            final TextView praises = (TextView) activity.findViewById(R.id.tv_detail_praise_num);
            // The count shown after a praise comes from the server's tally for this article, which
            // reads 7 once the praise is counted.
            waitFor(() -> "7".contentEquals(praises.getText()));
            assertEquals("7", praises.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anAdRowShowsTheAdsPage() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            freshApp();
            LinkAndAdvDetailService.LinkNewsDetailActivity activity = tap("11", "荆门文旅消费季 好礼送不停");
            // The ad row opens the same detail screen class as a link row; only the page it loads
            // differs.
            assertTrue(shown(activity.webView), shown(activity.webView).contains("在全市景区、酒店和餐饮门店消费满100元即可参加抽奖"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theInAppBrowserLoadsItsAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkWebViewActivity.class);
        intent.putExtra("url", "https://config.reader.example/protocol.html");
        intent.putExtra("title", "用户协议");
        intent.putExtra("isShowShare", false);
        LinkWebViewActivity activity = Robolectric.buildActivity(LinkWebViewActivity.class, intent).setup().get();
        // The browser loads the url extra unchanged.
        assertEquals("https://config.reader.example/protocol.html", loaded(activity.webView));
    }
}
