/*
 * Opens video 1004 of column 11 and checks its title, playback, praise, collect, share, comment
 * and related rows. A second test checks that on mobile data playback waits for the user. The
 * network type is set on the ConnectivityManager shadow before the activity is built, so the
 * screen sees it at start-up. Each test stores the built screen in the activity field that tap()
 * and text() read, and stops its StubServer in finally.
 */
package com.galvovex.jingmen.videoPlayer.ui;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.newsdetail.model.CollectManager;
import com.galvovex.stubserver.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A video as a list row opens it: its detail on the player stand-in, praise, collect, share, related, comment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class VideoDetailsActivityTest {

    /**
     * Set by each test after the build. tap() and text() read it, so they work only after that
     * point.
     */
    private VideoDetailsActivity activity;


    /**
     * Runs the main-looper tasks that fall due within the next second of the looper clock before
     * clicking. This way, work posted by the previous step has run and the screen has settled.
     */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theVideoPlaysAndItsButtonsWork() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            // on Wi-Fi, so the video plays without asking about mobile data
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
            intent.putExtra("news_id", 1004);
            intent.putExtra("column_id", 11);
            intent.putExtra("news_title", "视频｜记者探访荆门高新区智能制造车间");
            intent.putExtra("article_type", "2");
            activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
            // Window focus is delivered by hand in this test; the mobile-data test leaves it out.
            activity.onWindowFocusChanged(true);
            waitFor(() -> text(R.id.videoplayer_title).length() > 0);
            assertEquals("视频｜记者探访荆门高新区智能制造车间", text(R.id.videoplayer_title));
            assertTrue(activity.plVideoPlayerView.isPlaying());

            tap(R.id.img_great_nor);
            // Praise turns the like count into 4. The value is polled because the update lands
            // after the click.
            waitFor(() -> "4".equals(text(R.id.like_count)));
            assertEquals("4", text(R.id.like_count));

            tap(R.id.img_btn_detail_collect);
            // Collects are kept by CollectManager under the news ID as the String "1004", not as
            // the int extra.
            assertTrue(CollectManager.getInstance().isCollected("1004"));

            tap(R.id.img_btn_detail_share);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            // Share goes through the system chooser, whose intent action is ACTION_CHOOSER.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

            // Writing a comment asks for a login first.
            tap(R.id.img_btn_comment_publish);
            assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            // A related video opens in the video screen.
            ListView related = (ListView) activity.findViewById(R.id.listview_related);
            // Row 0 of the related list is built fresh from the adapter and clicked. It must open
            // video 1031 in a new VideoDetailsActivity.
            related.getAdapter().getView(0, null, related).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1031, next.getIntExtra("news_id", 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void onMobileDataTheVideoWaitsForTheUsersGoAhead() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            freshApp();
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // TYPE_MOBILE replaces Wi-Fi here; every other network detail matches the first test.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
            intent.putExtra("news_id", 1004);
            intent.putExtra("column_id", 11);
            // No news_title extra is given, so the title this wait looks for is filled from
            // something other than the extra.
            intent.putExtra("article_type", "2");
            activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
            waitFor(() -> text(R.id.videoplayer_title).length() > 0);
            assertFalse(activity.plVideoPlayerView.isPlaying());
            // Instead of playing, the screen shows the refresh layout, which the user taps to go
            // ahead.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_videoplayer_refresh).getVisibility());
        } finally {
            server.stop();
        }
    }
}
