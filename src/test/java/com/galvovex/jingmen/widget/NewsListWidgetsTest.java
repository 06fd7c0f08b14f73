/*
 * Robolectric tests that build the news-list widgets from rows a local StubServer answers, then
 * check the text they show and the Intent a tap starts. Each test gets a fresh server and a blank
 * Activity from startServer. The application's ThemeData colours are set there before any widget
 * is built, and stopServer ends the server afterwards. Server rows pass through rows and row into
 * the string maps the widget constructors take. find and withText walk the built view tree to a
 * target, and tap climbs to its clickable ancestor, clicks it and returns the next Intent the
 * activity's shadow recorded.
 */
package com.galvovex.jingmen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.bean.ShareItem;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.jingmen.newsdetail.NewsSpecialActivity;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.subscribe.ui.SubMoreActivity;
import com.galvovex.jingmen.topicPlus.ui.TopicDetailActivity;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.stubserver.StubServer;


import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The carousel, the strips and the column grid of the news lists, built as NewsAdapter builds them from the server's rows: what they show, where a tap goes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsListWidgetsTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // Port 0 asks for any free port; the returned port is not kept, so get() reaches the
        // server only through the jingmen.server system property.
        server.start(0);
        // The theme of the stand-in server's config, as the splash screen sets it.
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        // The application is the ReaderApplication from @Config, cast to ThemeData; these fields
        // are set before any widget is built, and
        // aCopyrightedTopArticleShowsItsTagWithoutAThemeColour overwrites them with an empty
        // colour and mode 2.
        theme.themeColor = "#C62828";
        theme.themeGray = 0;
        // setup() creates, starts and resumes a bare Activity that hosts the widgets; its shadow
        // records every Intent the taps start.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        // @After runs even when the test fails, so a failing test does not leave its server
        // running.
        server.stop();
    }

    /**
     * Polls done until it returns true or 10 seconds pass, running the main looper's pending tasks
     * and sleeping 10 ms between polls so work posted back to the main thread can finish; it
     * returns quietly on timeout, so the caller must assert afterwards.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Returns the whole body: the \\A delimiter matches only at the start of input, so next()
     * reads everything at once; an empty body makes next() throw NoSuchElementException.
     */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("jingmen.server") + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** A column's list rows as the server answers them, each field as text, as the list adapters get them. */
    private static ArrayList<HashMap<String, String>> rows(String cid) throws Exception {
        // Only the list array is read. Every value becomes its JSON text through toString, so a
        // number 1003 becomes "1003", JSON null becomes "null", and nested recSubs or recArticles
        // stay JSON strings for arrayRecSubsBeanFromData to parse.
        JSONArray list = new JSONObject(get("/api/getArticles?cid=" + cid)).getJSONArray("list");
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            HashMap<String, String> row = new HashMap<>();
            for (Iterator<String> keys = list.getJSONObject(i).keys(); keys.hasNext(); ) {
                String key = keys.next();
                row.put(key, list.getJSONObject(i).get(key).toString());
            }
            rows.add(row);
        }
        return rows;
    }

    /** The row of the given article type. */
    private static HashMap<String, String> row(ArrayList<HashMap<String, String>> rows, String articleType) {
        // Returns the first row whose articleType equals the given text, or null; rows without
        // that field never match, since equals(null) is false.
        for (HashMap<String, String> row : rows) {
            if (articleType.equals(row.get("articleType"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Depth-first and pre-order: the view itself, then each child's subtree in order, so the first
     * match in layout order wins; null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        // Measures at an exact 1080 px width and unbounded height, then lays the view out at its
        // measured size, so children get real bounds and a ViewPager, which builds its page views
        // when measured, has its pages in place.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private static View withText(View view, String text) {
        // Same walk as find, matching a TextView whose text has exactly these characters;
        // contentEquals compares a styled CharSequence by its characters only.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest of its parents that listens for taps. */
    private Intent tap(View view) {
        // The view must have a listening ancestor: the climb stops at the first view with a click
        // listener, such as an item's row when text inside it is given.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Advances the main looper's clock one second, running the tasks due in that time, before
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // getNextStartedActivity removes and returns the oldest Intent not yet taken, or null when
        // the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theCarouselShowsTheTopArticlesAndItsTopicPageOpensTheTopic() throws Exception {
        // As NewsAdapter builds it for column 11's three top articles.
        ArrayList<HashMap<String, String>> top = new ArrayList<>(rows("11").subList(0, 3));
        NewHeaderView header = new NewHeaderView(activity, 3, 11, 1.7778, false, null);
        // The header gets the three rows with every field as text, and setHeaderCount is given the
        // same count the constructor got.
        header.setHeaderData(top);
        header.setHeaderCount(3);
        // Set as the content view so the header sits in the activity's window before it is laid
        // out.
        activity.setContentView(header);
        layout(header);
        assertNotNull(withText(header, "荆门市召开2024年重点项目建设推进会"));
        // The third top article (type 1) is a topic in the carousel.
        ViewPager pager = find(header, ViewPager.class);
        // Moving relative to the current item rather than to index 2 works wherever the carousel
        // starts: from item n showing top[0], n+2 shows top[2]. false applies the change at once,
        // with no smooth scroll.
        pager.setCurrentItem(pager.getCurrentItem() + 2, false);
        // Laid out again so the pager's child views follow the new current item before one is
        // tapped.
        layout(header);
        Intent started = tap(pager.getChildAt(0));
        assertEquals(TopicDetailActivity.class.getName(), started.getComponent().getClassName());
        // news_id is read as an int; 0, the default, would mean the extra was missing.
        assertEquals(1003, started.getIntExtra("news_id", 0));
    }

    @Test
    public void aCopyrightedTopArticleShowsItsTagWithoutAThemeColour() throws Exception {
        // No theme colour configured: the screens fall back to theme mode 2.
        ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
        // Set before the header is built; this replaces startServer's theme for this test only,
        // since Robolectric gives each test a new application.
        theme.themeColor = "";
        theme.themeGray = 2;
        // Column 11's first article, marked as copyrighted.
        ArrayList<HashMap<String, String>> top = new ArrayList<>(rows("11").subList(0, 1));
        NewHeaderView header = new NewHeaderView(activity, 1, 11, 1.7778, false, null);
        header.setHeaderData(top);
        assertEquals(View.VISIBLE, header.copyrightText.getVisibility());
    }

    @Test
    public void theStripsShowAccountsAndSpecialsAndOpenThem() throws Exception {
        // As NewsAdapter builds them for the rows of type 9, 11 and 12 of column 13.
        ArrayList<HashMap<String, String>> rows = rows("13");
        HashMap<String, String> subs = row(rows, "9");
        // recSubs reaches the constructor as the JSON text rows() kept, which
        // arrayRecSubsBeanFromData parses back into beans.
        SubHorizotalList accounts = new SubHorizotalList(activity, activity, subs.get("recName"), subs.get("parentID"),
                RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(subs.get("recSubs")), 1, subs.get("recTag"), 1);
        assertNotNull(withText(accounts, "荆门交警"));
        assertNotNull(withText(accounts, "荆门市公安局交通警察支队"));
        // The strip is never attached or laid out; tapping still works, since performClick calls
        // the listener regardless.
        Intent more = tap(accounts.findViewById(R.id.news_sub_item_title_lay));
        assertEquals(SubMoreActivity.class.getName(), more.getComponent().getClassName());
        // getStringExtra gives null for an extra put as an int, so 40 must travel as text.
        assertEquals("40", more.getStringExtra("cid"));
        // Subscribing needs a login.
        Intent login = tap(accounts.findViewById(R.id.sub_col_item_dy_iv));
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());

        // A special's articles open by their type; its columns open the special.
        HashMap<String, String> recs = row(rows, "11");
        // recArticles goes through the same text-to-bean parse; the whole row, recs, is passed as
        // well.
        SingleSpecialHorizotalList articles = new SingleSpecialHorizotalList(activity, recs.get("recName"), recs.get("recType"),
                recs.get("parentID"), RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(recs.get("recArticles")), 1,
                new ArrayList<RecSubColumn.RecSubsBean>(), false, null, "", "", recs, "", true, true, 1);
        Intent article = tap(withText(articles, "漳河水库生态修复工程全面完工"));
        // NewsDetailActivity is nested in NewsDetailService, so the expected name is the nested
        // class's, with a $ in it.
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1071, article.getIntExtra("news_id", 0));
        Intent special = tap(withText(articles, "专题｜长江大保护 荆门在行动"));
        assertEquals(NewsSpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("60", special.getStringExtra("linkID"));
        HashMap<String, String> cols = row(rows, "12");
        // The type 12 row builds the column strip; its item opens NewsSpecialActivity too, with
        // that column's own linkID.
        MoreSpecialHorizotalList columns = new MoreSpecialHorizotalList(activity, cols.get("recName"), cols.get("parentID"),
                RecSubColumn.RecSubsBean.arrayRecSubsBeanFromData(cols.get("recSubs")), 1, cols.get("recTag"), 1);
        Intent column = tap(withText(columns, "绿色发展"));
        assertEquals(NewsSpecialActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("62", column.getStringExtra("linkID"));
    }

    @Test
    public void aColumnGridOpensEachColumnByItsStyle() throws Exception {
        // As NewsAdapter builds it for a column's sub-columns, four a page: more go in a strip; the tip-off column opens its form.
        ViewPagerGridView grid = new ViewPagerGridView(activity, ColumnsResponse.objectFromData(get("/api/getColumns?cid=3")).columns, 4, "", 0);
        // Only the first HorizontalListView in the grid is searched, so the tip-off column must
        // sit in it.
        HorizontalListView columns = find(grid, HorizontalListView.class);
        int tipOff = 0;
        // The scan has no bound of its own: it relies on a column with that name being present,
        // and stops at the first one.
        while (!"我要报料".equals(((NewColumn) columns.getAdapter().getItem(tipOff)).columnName)) {
            tipOff++;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position and id are both the found index, and no item view is passed; the started Intent
        // is read straight from the shadow rather than through tap().
        columns.performItemClick(null, tipOff, tipOff);
        assertEquals(BaoLiaoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aShareTargetCopiesTheLinkOrSharesAndCountsIt() throws Exception {
        // As RvNewsAdapter builds the share row of video article 1004.
        String url = ShareHelper.getInstance(activity).getShareUrl(1004, activity);
        List<ShareItem> items = Arrays.asList(new ShareItem(R.drawable.share_qq, activity.getString(R.string.ssdk_qq), null, url),
                new ShareItem(R.drawable.share_copy, activity.getString(R.string.logo_share_copylink), null, url));
        ShareRouteHorizotalList route = new ShareRouteHorizotalList(activity, activity, items, "视频｜记者探访荆门高新区智能制造车间", url, "1004");
        // Each target is found by its label and tapped through its clickable ancestor.
        tap(withText(route, "复制链接"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must end with a newline and the url; whatever comes before the newline
        // is not checked.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("\n" + url));
        Intent share = tap(withText(route, "QQ"));
        // The QQ target is expected to open the system chooser, so the Intent's action is checked
        // rather than a component.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share count reaches the server asynchronously, so the test polls getArticleStat for
        // up to 10 seconds and asserts once more afterwards, because waitFor does not fail on
        // timeout. The match is on exact JSON text, so the server must write it with no spaces.
        waitFor(() -> get("/api/getArticleStat?aid=1004").contains("\"countShare\":1"));
        assertTrue(get("/api/getArticleStat?aid=1004").contains("\"countShare\":1"));
    }
}
