/*
 * Drives the home screen against a local server with a signed-in user and checks the left drawer.
 * The header must show the nickname and points, each list entry must start its own activity, the
 * mall entry must load the server's mall page, and tapping the points must open the user's score
 * page. signIn has to run before HomeActivityTest.startHome so that the cached login already
 * exists when the screen is built. The finally block stops the server and removes the cached
 * login, so later tests start signed out.
 */
package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.jingmen.askbarPlus.ui.MyAskBarPlusActivity;
import com.galvovex.jingmen.digital.epaper.ui.EpapaerActivity;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.memberCenter.ui.AboutActivity;
import com.galvovex.jingmen.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.jingmen.memberCenter.ui.SettingActivity;
import com.galvovex.jingmen.search.ui.SearchNewsActivity;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.stubserver.StubServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's left drawer: the signed-in user's header and each entry's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NavigationDrawerFragmentTest {

    /** Signs the seed user in at the server and keeps the account as the login screen does. */
    static void signIn(StubServer server) throws Exception {
        // Logs in by putting the seed account's mobile and password in the query string of the
        // server's login endpoint.
        HttpURLConnection c = (HttpURLConnection) new URL(server.address()
                + "/api/loginDy?mobile=13800000001&password=seed-user-password").openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The "\\A" delimiter makes next() return the whole body as one token; an empty body
            // would throw NoSuchElementException. The raw JSON is stored unchanged under "login",
            // the same key the test's finally block removes.
            CacheManager.get(RuntimeEnvironment.getApplication()).put("login", s.useDelimiter("\\A").next());
        }
    }

    /**
     * Returns the intent started by tapping the drawer entry labelled name. Some adapter item must
     * carry exactly that name; otherwise nothing is clicked and the waitFor below waits for a
     * start that never comes.
     */
    private static Intent tap(HomeActivity activity, ListView list, String name) throws Exception {
        // One second of main-looper time lets pending drawer work settle before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getCount(); i++) {
            // The adapter's items are NavigationItem, so this cast fails if the list holds any
            // other type.
            NavigationItem item = (NavigationItem) list.getAdapter().getItem(i);
            if (item.getName().equals(name)) {
                // The row view is built fresh from the adapter, so the click does not depend on
                // the row being laid out on screen; the position is also passed as the row id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap sees only
        // the start that its own click caused.
        HomeActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheSignedInUserAndEachEntryOpensItsScreen() throws Exception {
        StubServer server = HomeActivityTest.startServer(null);
        try {
            signIn(server);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            final HomeActivity activity = HomeActivityTest.startHome();
            final ViewGroup bar = (ViewGroup) activity.findViewById(R.id.ll_home_bottom_navigation_bottom);
            // Five children in the bottom bar is taken as the sign that the home screen has
            // finished building.
            HomeActivityTest.waitFor(() -> bar.getChildCount() == 5);
            // Signing in earns points: the server's answer (the ScoreEvent) fills in the drawer's account.
            final TextView points = (TextView) activity.findViewById(R.id.tv_user_score);
            HomeActivityTest.waitFor(() -> points.getText().toString().matches("\\d+.*"));
            assertEquals("荆门网友", ((TextView) activity.findViewById(R.id.title_nickname_left)).getText().toString());
            // The user's points (120 in the data, plus what signing in earns).
            String score = ((TextView) activity.findViewById(R.id.tv_user_score)).getText().toString();
            // The pattern accepts 120 to 199 followed by the mall's unit string: 120 plus 5 earned
            // gives "125" and the unit. A score outside that range, or a missing unit, fails, and
            // the message argument prints the actual text.
            assertTrue(score, score.matches("1[2-9]\\d" + activity.getString(R.string.scoreMallUnit)));

            ListView list = (ListView) activity.findViewById(R.id.list_left_drawer);
            // Each pair is a drawer label's string resource and the activity its tap must start;
            // the comment and collect entries both lead to MyMemberCenterActivity.
            Object[][] entries = {
                    {R.string.navigation_left_comment, MyMemberCenterActivity.class},
                    {R.string.navigation_left_collect, MyMemberCenterActivity.class},
                    {R.string.navigation_left_askbar, MyAskBarPlusActivity.class},
                    {R.string.navigation_left_search, SearchNewsActivity.class},
                    {R.string.navigation_left_pager, EpapaerActivity.class},
                    {R.string.navigation_left_baoliao, BaoLiaoActivity.class},
                    {R.string.navigation_left_qrc_scan, ScanActivity.class},
                    {R.string.navigation_left_setting, SettingActivity.class},
                    {R.string.navigation_left_about, AboutActivity.class},
                    {R.string.navigation_left_jifen, CreditActivity.class},
                    {R.string.navigation_left_active, MyInteractionActivity.class},
            };
            for (Object[] entry : entries) {
                // Entries are tapped in order on the same activity; because tap consumes each
                // started intent, one entry cannot pass on a start left over from the previous
                // one.
                Intent started = tap(activity, list, activity.getString((Integer) entry[0]));
                assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            }
            // 有赞商城 opens the mall page: the config's mall address, through the server setting.
            Intent mall = tap(activity, list, activity.getString(R.string.navigation_left_youzan));
            // The mall intent is replayed into a real HomeYouZanWebViewActivity, which shows what
            // its web view actually loads.
            HomeYouZanWebViewActivity youzan = Robolectric.buildActivity(HomeYouZanWebViewActivity.class, mall).setup().get();
            // The expected URL is built on the server's own address with kdt_id=1, so the mall
            // address from the config must resolve to the local server.
            assertEquals(server.address() + "/wscshop/showcase/homepage?kdt_id=1",
                    HomeWebPagesTest.loaded(HomeWebPagesTest.findWebView(youzan.findViewById(R.id.fl_left_youzan))));
            // Fetches the same URL directly to confirm that the server serves the mall page there.
            try (Scanner page = new Scanner(new URL(server.address() + "/wscshop/showcase/homepage?kdt_id=1").openStream(), "UTF-8")) {
                assertTrue(page.useDelimiter("\\A").next().contains("荆门有赞商城"));
            }

            // The score opens "my score" for this user; the mall page came from the server's mall address.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Straight to the bound handler: ButterKnife's debounce is static and an earlier screen may hold it.
            activity.mNavigationDrawerFragment.onClick(activity.findViewById(R.id.tv_user_score));
            // Read at once with no wait, so the start must happen within the onClick call above.
            Intent myScore = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeInviteCodeWebViewActivity.class.getName(), myScore.getComponent().getClassName());
            // The URL must carry uid=1 from the cached login and a sid parameter; the sid value is
            // not checked.
            assertTrue(myScore.getStringExtra("url"), myScore.getStringExtra("url").contains("/myScore?uid=1&sid="));
        } finally {
            // This runs even when an assertion fails, so the server and the cached login never
            // leak into the next test.
            server.stop();
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
        }
    }
}
