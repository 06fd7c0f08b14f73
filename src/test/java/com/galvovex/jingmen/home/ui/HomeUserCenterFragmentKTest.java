/*
 * Exercises HomeActivity's user-centre bottom tab against a stub server started with config "1".
 * Each test sets the login state first, by signing in through NavigationDrawerFragmentTest.signIn
 * or by removing the cached login, then starts the home screen. openUserTab waits for the bottom
 * bar and returns the tab's view; tapEntry finds a row by its title and returns the activity that
 * row started. Signed-in tests remove the cached login in finally, so their state does not carry
 * into later tests.
 */
package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.galvovex.jingmen.askbarPlus.ui.MyAskBarPlusActivity;
import com.galvovex.jingmen.jifenMall.CreditActivity;
import com.galvovex.jingmen.memberCenter.ui.AboutActivity;
import com.galvovex.jingmen.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.jingmen.memberCenter.ui.SettingActivity;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.topicPlus.TopicTestKit;
import com.galvovex.stubserver.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user-centre bottom tab (config ucTabisShow 1): the login state in its header, its entries' screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HomeUserCenterFragmentKTest {

    /**
     * Waits until the bottom bar holds five items, taps the clickable area of the second, runs the
     * posted work, then returns the view of the fragment tagged "10000".
     */
    private static View openUserTab(HomeActivity activity) throws Exception {
        final ViewGroup bar = (ViewGroup) activity.findViewById(R.id.ll_home_bottom_navigation_bottom);
        HomeActivityTest.waitFor(() -> bar.getChildCount() == 5);
        bar.getChildAt(1).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("10000").getView();
    }

    /**
     * Pauses one simulated second so the tap guard lets the click through, then clicks every row
     * from position 1 on whose HomeTabBean name equals the given string; position 0 is never
     * matched. getNextStartedActivity pops the intent, so each call sees only the activity its own
     * tap started; if nothing started, it returns null.
     */
    private static Intent tapEntry(HomeActivity activity, ListView list, int name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each item is cast to HomeTabBean, so every row from position 1 must hold one or the cast
        // throws.
        for (int i = 1; i < list.getCount(); i++) {
            if (((HomeTabBean) list.getItemAtPosition(i)).getName().equals(activity.getString(name))) {
                list.performItemClick(null, i, i);
            }
        }
        HomeActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signedInHeaderAndEntriesOpenTheirScreens() throws Exception {
        StubServer server = HomeActivityTest.startServer("1");
        try {
            NavigationDrawerFragmentTest.signIn(server);
            HomeActivity activity = HomeActivityTest.startHome();
            View root = openUserTab(activity);
            // Signed in, the header shows the user's name and its signed-in layout is visible.
            assertEquals("荆门网友", ((TextView) root.findViewById(R.id.user_header_name_tv)).getText().toString());
            assertEquals(View.VISIBLE, root.findViewById(R.id.user_header_login_lay).getVisibility());

            // Tapping the name opens the personal information screen; popping that intent here
            // keeps it out of the first entry's check.
            root.findViewById(R.id.user_header_name_tv).performClick();
            assertEquals(PersonalInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            ListView list = (ListView) root.findViewById(R.id.user_center_mlv);
            // Pairs of title resource and expected screen; comments and collections both lead to
            // MyMemberCenterActivity, so only the class is compared, not the extras.
            Object[][] entries = {
                    {R.string.navigation_left_comment, MyMemberCenterActivity.class},
                    {R.string.navigation_left_collect, MyMemberCenterActivity.class},
                    {R.string.navigation_left_baoliao, BaoLiaoActivity.class},
                    {R.string.navigation_left_setting, SettingActivity.class},
                    {R.string.navigation_left_about, AboutActivity.class},
                    {R.string.navigation_left_yaoqing, HomeInviteCodeWebViewActivity.class},
                    {R.string.navigation_left_jifen, CreditActivity.class},
            };
            for (Object[] entry : entries) {
                Intent started = tapEntry(activity, list, (Integer) entry[0]);
                // The entry's own title is the assertion message, so a missing start names the row
                // that failed.
                assertNotNull(activity.getString((Integer) entry[0]), started);
                assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            }
        } finally {
            server.stop();
            // The login is removed directly from the cache, because signIn left it there and later
            // tests expect to start signed out.
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
        }
    }

    @Test
    public void myAskBarsListTheAskBarsIFollowAndMyQuestions() throws Exception {
        StubServer server = HomeActivityTest.startServer("1");
        try {
            NavigationDrawerFragmentTest.signIn(server);
            // Following ask bar 1 as user 1 on the server before the home screen starts gives the
            // follows list one entry to show.
            TopicTestKit.get(server, "/api/askBarPlusFollow?uid=1&aid=1&isFollow=1");
            HomeActivity activity = HomeActivityTest.startHome();
            ListView entries = (ListView) openUserTab(activity).findViewById(R.id.user_center_mlv);
            Intent started = tapEntry(activity, entries, R.string.navigation_left_askbar);
            // The captured intent is launched by hand, since Robolectric records started
            // activities without creating them.
            MyAskBarPlusActivity mine = Robolectric.buildActivity(MyAskBarPlusActivity.class, started).setup().get();

            // The ask bar I follow opens its screen.
            HomeActivityTest.waitFor(() -> mine.findViewById(R.id.lv_my_askbar_follows) != null);
            ListView follows = (ListView) mine.findViewById(R.id.lv_my_askbar_follows);
            // With header views the adapter counts them first, so position getHeaderViewsCount()
            // is the first data row; e.g. one header makes it position 1.
            View bar = follows.getAdapter().getView(follows.getHeaderViewsCount(), null, follows);
            assertEquals("夏季儿童常见病预防，专家在线答疑", ((TextView) bar.findViewById(R.id.tv_askbar_title)).getText().toString());
            bar.performClick();
            Intent detail = shadowOf(mine).getNextStartedActivity();
            assertEquals(AskBarPlusDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail receives the followed ask bar's id, 1, under news_id; the default 0 would
            // show that the extra is missing.
            assertEquals(1, detail.getIntExtra("news_id", 0));

            // My question with its state; answered, it opens the question's screen with the answer.
            View tab = mine.findViewById(R.id.tv_my_askbar_question_tab);
            tab.performClick(); // the tab shows its list when the list comes, if it has not yet
            HomeActivityTest.waitFor(() -> mine.findViewById(R.id.lv_my_askbar_question) != null);
            ListView questions = (ListView) mine.findViewById(R.id.lv_my_askbar_question);
            View asked = questions.getAdapter().getView(questions.getHeaderViewsCount(), null, questions);
            assertEquals("孩子夏天反复发烧应该怎么办？", ((TextView) asked.findViewById(R.id.tv_my_askbar_question_content)).getText().toString());
            assertEquals("已回复", ((TextView) asked.findViewById(R.id.tv_my_askbar_question_status)).getText().toString());
            // An answered question shows the replied marker as well as its status text.
            assertEquals(View.VISIBLE, asked.findViewById(R.id.img_my_askbar_question_repled).getVisibility());
            asked.performClick();
            Intent opened = shadowOf(mine).getNextStartedActivity();
            assertEquals(AskBarPlusQuestionDetailActivity.class.getName(), opened.getComponent().getClassName());
            // The question screen is launched from the captured intent and fetches its answer, so
            // the check waits for text to appear.
            AskBarPlusQuestionDetailActivity question = Robolectric.buildActivity(AskBarPlusQuestionDetailActivity.class, opened).setup().get();
            TextView answer = (TextView) question.findViewById(R.id.tv_askbar_question_detail_answer);
            HomeActivityTest.waitFor(() -> answer.getText().length() > 0);
            assertEquals("反复发热应及时就医查明原因，平时注意补水和室内通风。", answer.getText().toString());
        } finally {
            server.stop();
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
        }
    }

    @Test
    public void signedOutHeaderOpensLogin() throws Exception {
        StubServer server = HomeActivityTest.startServer("1");
        try {
            // The login is removed before the home screen starts, so the header is built signed
            // out.
            CacheManager.get(RuntimeEnvironment.getApplication()).remove("login");
            HomeActivity activity = HomeActivityTest.startHome();
            View root = openUserTab(activity);
            // Signed out, the signed-in layout is gone and the login prompt takes its place.
            assertEquals(View.GONE, root.findViewById(R.id.user_header_login_lay).getVisibility());
            // One simulated second lets the tap interval pass so the login tap is not ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            root.findViewById(R.id.user_header_login_tv).performClick();
            assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
