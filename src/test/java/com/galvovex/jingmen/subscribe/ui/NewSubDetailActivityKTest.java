/*
 * Exercises NewSubDetailActivityK opened with click_from, cid and logo extras against the stub
 * server. One test binds both rows of the article list, including one whose type has no layout of
 * its own, then taps the normal row and checks that the article detail starts with its news id. A
 * second test toggles the follow button and checks the server's subscription list after each tap.
 * A third checks that a login set off by a follow tap completes only that tap and not a follow on
 * another open account page. Every test stops the server in finally.
 */
package com.galvovex.jingmen.subscribe.ui;

import static com.galvovex.jingmen.subscribe.ui.SubscribeTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.newsdetail.NewsDetailService;
import com.galvovex.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An account's page as a service tile of colSubType 4 opens it (Subscribe_style 1 picks NewSubDetailActivityK):
 * the account, its articles (one of a type without a layout of its own), a tap opens the article; the follow button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewSubDetailActivityKTest {

    /**
     * 401 is the default account; start(cid) builds the activity through setup, so create, start
     * and resume have run before the test touches it.
     */
    private static NewSubDetailActivityK start() {
        return start("401");
    }

    private static NewSubDetailActivityK start(String cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSubDetailActivityK.class);
        intent.putExtra("click_from", "service_h5");
        intent.putExtra("cid", cid);
        intent.putExtra("logourl", "https://img.reader.example/files/news1.png");
        return Robolectric.buildActivity(NewSubDetailActivityK.class, intent).setup().get();
    }

    /**
     * Reads a text view's current text by id; the wait lambdas use it to poll labels that change
     * once the server answers.
     */
    private static String text(NewSubDetailActivityK activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndItsArticlesAndOpensOne() throws Exception {
        StubServer server = SubscribeTestKit.start(false);
        try {
            NewSubDetailActivityK activity = start();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.sub_detail_xrv_new);
            // The adapter appears only once data arrives, so the wait tests for null before
            // counting two items.
            waitFor(() -> activity.getAdapter() != null && activity.getAdapter().getItemCount() == 2);
            assertEquals("荆门发布", text(activity, R.id.sub_detail_title_name_tv_new));
            RecyclerView.Adapter adapter = activity.getAdapter();
            assertEquals(2, adapter.getItemCount());
            // Each row is created for its own view type and bound directly; row 1 is bound first,
            // so an error in binding the type without its own layout fails the test here.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
            adapter.bindViewHolder(row, 1); // articleType 21 has no layout of its own
            row = adapter.createViewHolder(list, adapter.getItemViewType(0));
            adapter.bindViewHolder(row, 0);
            assertEquals("荆门发布：本周天气以晴好为主 注意防暑降温", ((TextView) row.itemView.findViewById(R.id.tv_news_item_title)).getText().toString());

            // The click goes to the row's outer layout, and the recorded intent must name the
            // detail activity and carry news_id 1061, 0 being the fallback if the extra is
            // missing.
            row.itemView.findViewById(R.id.news_list_nomal_par_lay).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(1061, started.getIntExtra("news_id", 0));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }

    @Test
    public void theFollowButtonFollowsAndUnfollows() throws Exception {
        StubServer server = SubscribeTestKit.start(true);
        try {
            NewSubDetailActivityK activity = start();
            // The tap waits for the account name so it comes after the page has loaded its state.
            waitFor(() -> text(activity, R.id.sub_detail_title_name_tv_new).equals("荆门发布"));
            activity.findViewById(R.id.sub_detail_title_dy_tv_new).performClick();
            // Labels come from resources: after following the button must read sub_ydy, and after
            // unfollowing sub_dy.
            String followed = activity.getString(R.string.sub_ydy);
            waitFor(() -> followed.equals(text(activity, R.id.sub_detail_title_dy_tv_new)));
            assertEquals(followed, text(activity, R.id.sub_detail_title_dy_tv_new));
            // mySubscriptions reads the server's side, so this proves the follow reached the
            // server and did not only change the label.
            assertTrue(SubscribeTestKit.mySubscriptions(server).contains("荆门发布"));

            // The guard is reset between two clicks on the same button, and the unfollow below
            // depends on the second click being handled.
            SubscribeTestKit.resetTapGuard();
            activity.findViewById(R.id.sub_detail_title_dy_tv_new).performClick();
            waitFor(() -> !followed.equals(text(activity, R.id.sub_detail_title_dy_tv_new)));
            assertEquals(activity.getString(R.string.sub_dy), text(activity, R.id.sub_detail_title_dy_tv_new));
            assertTrue(!SubscribeTestKit.mySubscriptions(server).contains("荆门发布"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }

    @Test
    public void afterALoginOnlyTheFollowTapThatLedToItCompletes() throws Exception {
        StubServer server = SubscribeTestKit.start(false);
        try {
            // The 402 page is built first and left alone, so the login event must not complete a
            // follow there.
            NewSubDetailActivityK below = start("402"); // left open, untapped, under the next one
            waitFor(() -> text(below, R.id.sub_detail_title_name_tv_new).equals("荆门交警"));
            NewSubDetailActivityK tapped = start();
            waitFor(() -> text(tapped, R.id.sub_detail_title_name_tv_new).equals("荆门发布"));
            tapped.findViewById(R.id.sub_detail_title_dy_tv_new).performClick();
            // Not signed in, the follow tap starts the login screen instead of following.
            assertEquals(NewLoginActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
            // What the login screen does on success.
            ReaderApplication app = ReaderApplication.getInstace();
            // Cache entry, isLogins flag and event are set in that order, so a page reacting to
            // the event finds the login data already in place.
            app.mCache.put("login", "{\"success\":true,\"uid\":1,\"uType\":0,\"mobile\":\"13800000001\"}");
            app.isLogins = true;
            // Posted sticky, the event is kept by the bus for subscribers that register later,
            // like the two pages opened below; neither of them may start a follow of its own.
            EventBus.getDefault().postSticky(new EventMessages.LoginEvent(null));
            String followed = tapped.getString(R.string.sub_ydy);
            waitFor(() -> followed.equals(text(tapped, R.id.sub_detail_title_dy_tv_new)));
            assertTrue(SubscribeTestKit.mySubscriptions(server).contains("荆门发布"));

            NewSubDetailActivityK same = start();
            NewSubDetailActivityK other = start("402");
            // Both new pages must settle: the 401 page shows the followed label from the server's
            // state and the 402 page shows its name, then 402 must read sub_dy and stay off the
            // server's list.
            waitFor(() -> followed.equals(text(same, R.id.sub_detail_title_dy_tv_new))
                    && text(other, R.id.sub_detail_title_name_tv_new).equals("荆门交警"));
            assertEquals(followed, text(same, R.id.sub_detail_title_dy_tv_new));
            assertEquals(tapped.getString(R.string.sub_dy), text(other, R.id.sub_detail_title_dy_tv_new));
            assertTrue(SubscribeTestKit.mySubscriptions(server).contains("荆门发布"));
            assertFalse(SubscribeTestKit.mySubscriptions(server).contains("荆门交警"));
        } finally {
            SubscribeTestKit.stop(server);
        }
    }
}
