/*
 * Opens the home screen's video tab and one column's recycler list through the shared server kit,
 * then acts on RvNewsAdapter rows and checks both the views and the server's counters. The first
 * test sets Wi-Fi, plays the first video row, and expects the click and praise counts to rise by
 * one each and a share chooser carrying the title. The second walks subscribing through three
 * login states: signed out, signed in with an empty mobile, and signed in with a mobile. The
 * application's isLogins flag and mCache are shared state, so the finally block resets both.
 */
package com.galvovex.jingmen.home.ui.adapter;

import static com.galvovex.jingmen.home.ui.HomeListsTestKit.get;
import static com.galvovex.jingmen.home.ui.HomeListsTestKit.pause;
import static com.galvovex.jingmen.home.ui.HomeListsTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.home.ui.HomeListsTestKit;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.jingmen.home.ui.newsFragments.NewsColumnRvListFragmentTest;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.push.GeTuiPushService;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.stubserver.StubServer;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** RvNewsAdapter's own rows: the video tab's inline player, praise, view count and share; subscribing from a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class RvNewsAdapterTest {

    /** The home screen's video tab, after the config is cached as the splash does. */
    private static NewsColumnRvListFragment videoTab() throws Exception {
        // An array so the anonymous callback can set it. Both success and failure count as done,
        // so a failed config load only surfaces later, when the tabs are missing.
        final boolean[] done = {false};
        AppDataManager.getInstance().loadAppConfig(new RequestCallback() {
            @Override public void onStart() { }
            @Override public void onSuccess(Object result) { done[0] = true; }
            @Override public void onFail(Object msg) { done[0] = true; }
        });
        waitFor(() -> done[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtras(new android.os.Bundle());
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        final ViewGroup bar = (ViewGroup) home.findViewById(R.id.ll_home_bottom_navigation_bottom);
        // More than one child in the bottom bar means the tabs from the config have been built.
        waitFor(() -> bar.getChildCount() > 1);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView title = (TextView) bar.getChildAt(i).findViewById(R.id.tv_navigation_bottom_item_title);
            // Matches the tab titled 视频 and clicks its item layout, which is the view that
            // switches tabs.
            if ("视频".contentEquals(title.getText())) {
                bar.getChildAt(i).findViewById(R.id.ll_navigation_bottom_item_news).performClick();
            }
        }
        // The video tab's fragment is looked up by the tag "2"; waiting until it exists confirms
        // that the tab switch took effect.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("2") != null);
        return (NewsColumnRvListFragment) home.getSupportFragmentManager().findFragmentByTag("2");
    }

    /**
     * Reads one counter from the server's stats JSON for article id; getInt throws JSONException
     * if the key is missing.
     */
    private static int count(StubServer server, String id, String key) throws Exception {
        return new org.json.JSONObject(get(server, "/api/getArticleStat?aid=" + id)).getInt(key);
    }

    @Test
    public void aListVideoPlaysIsCountedPraisedAndShared() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            // on Wi-Fi, so the list plays without asking about mobile data
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The network info is connected, of type TYPE_WIFI with subtype 0, and available.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            final NewsColumnRvListFragment tab = videoTab();
            // Exactly two items are expected in the video tab's seeded data.
            waitFor(() -> tab.adapter != null && tab.adapter.getItemCount() == 2);
            final RecyclerView rv = (RecyclerView) tab.getView().findViewById(R.id.rv);
            // Measures and lays out the list at 1080 by 4000 so that it binds its rows;
            // findViewHolderForAdapterPosition returns null for any position it has not bound.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            // Position 1 must be a video row, or this cast fails.
            final RvNewsAdapter.VideoViewHolder row = (RvNewsAdapter.VideoViewHolder) rv.findViewHolderForAdapterPosition(1);
            // Taken as a baseline before playing, so the check is relative and holds whatever
            // earlier runs left on the server.
            int clicks = count(server, "1031", "countClick");

            row.videoIconOne.performClick();
            // Playback is confirmed both by the player and by the play icon being hidden.
            waitFor(() -> row.videoView.isPlaying() && row.videoIconOne.getVisibility() == View.GONE);
            assertTrue(row.videoView.isPlaying());
            // Polls the server because the click is reported asynchronously; with clicks at 7, the
            // server must reach 8.
            waitFor(() -> count(server, "1031", "countClick") == clicks + 1);
            assertEquals(clicks + 1, count(server, "1031", "countClick"));

            int praises = count(server, "1031", "countPraise");
            pause();
            row.likeLayout.performClick();
            // Waits for the row to show the new total, e.g. 5 becomes "6", before checking the
            // server's own count.
            waitFor(() -> String.valueOf(praises + 1).contentEquals(row.likeCount.getText()));
            assertEquals(praises + 1, count(server, "1031", "countPraise"));

            row.wechatIcon.performClick();
            // The share start is read from the application's queue, not the activity's.
            Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The chooser wraps the actual send intent in EXTRA_INTENT, and its text must include
            // the video's title.
            Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("航拍荆门"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void subscribingFromARecommendationRowNeedsLoginAndAPhone() throws Exception {
        StubServer server = HomeListsTestKit.start();
        ReaderApplication app = ReaderApplication.getInstace();
        try {
            // Column 91 is opened through the recycler-list test's helper; at least 20 items show
            // that the first page has loaded.
            NewsColumnRvListFragment list = NewsColumnRvListFragmentTest.open(server, "91");
            waitFor(() -> list.adapter != null && list.dataList.size() >= 20);
            RvNewsAdapter adapter = list.adapter;
            RecyclerView rv = (RecyclerView) list.getView().findViewById(R.id.rv);
            // Keeps the last row of view type 24; if there is none, position stays -1.
            int position = -1;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItemViewType(i) == 24) {
                    position = i;
                }
            }
            // The holder is created and bound by hand, so the row exists even if that position is
            // off-screen in the unmeasured list.
            RecyclerView.ViewHolder row = adapter.createViewHolder(rv, 24);
            adapter.bindViewHolder(row, position);
            View follow = row.itemView.findViewById(R.id.sub_col_item_dy_iv);

            // Signed out, the follow button leads to the login screen and does not subscribe.
            follow.performClick();
            assertEquals(NewLoginActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

            // Signed in as uType 1 with an empty mobile, the same tap leads to the registration
            // screen instead.
            app.isLogins = true;
            app.mCache.put("login", "{\"success\":true,\"uid\":1,\"uType\":1,\"mobile\":\"\"}");
            pause();
            follow.performClick();
            assertEquals(NewRegisterActivity2.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

            PushManager.getInstance().initialize(app, GeTuiPushService.class); // as the splash screen does
            // uType 0 with a mobile is the state in which the tap actually subscribes.
            app.mCache.put("login", "{\"success\":true,\"uid\":1,\"uType\":0,\"mobile\":\"13800000001\"}");
            pause();
            follow.performClick();
            // The button's label changes to 已订阅 once the server has accepted the subscription.
            waitFor(() -> "已订阅".contentEquals(((TextView) follow).getText()));
            assertEquals("已订阅", ((TextView) follow).getText().toString());
            // Page 0 of uid 1's subscriptions on the server must now include the column's name.
            assertTrue(get(server, "/subscribe/getMySubscribe?uid=1&pageNum=0").contains("荆门发布"));
        } finally {
            // Resets the application's shared login state whether or not the test passed.
            app.isLogins = false;
            app.mCache.remove("login");
            server.stop();
        }
    }
}
