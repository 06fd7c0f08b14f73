/*
 * Opens a video live room with the intent built by open from LivingPicListItemDetailActivityTest,
 * then walks one signed-in session through it. The test loads posts, switches to the comment tab,
 * starts a reward and opens the payer list. The server's config is cached and a user is signed in
 * before the room is built. Payment is checked only through the PingppOne log line and the missing
 * thank-you view, because no payment completes.
 */
package com.galvovex.jingmen.newsdetail;

import static com.galvovex.jingmen.newsdetail.LivingPicListItemDetailActivityTest.open;
import static com.galvovex.jingmen.newsdetail.LivingPicListItemDetailActivityTest.rows;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.login;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.stubserver.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;

/** A video live room as a live row opens it: posts, comment tab, a reward that Ping++ leaves unpaid, the payers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LivingListItemDetailActivityTest {

    @Test
    public void postsCommentsRewardAndPayers() throws Exception {
        // Port 0 lets the system choose a free port.
        StubServer server = new StubServer();
        server.start(0);
        try {
            // The room is built only after the server's config is in the cache under cache_config.
            CacheManager.get(RuntimeEnvironment.getApplication()).put("cache_config", get("/api/getConfig"));
            login(true);
            final LivingListItemDetailActivity activity = Robolectric.buildActivity(LivingListItemDetailActivity.class,
                    open(LivingListItemDetailActivity.class, "1006", "7001", "直播｜2024荆门马拉松赛事现场直播")).setup().get();
            final ListView posts = (ListView) activity.findViewById(R.id.see_detail_living_list);
            // rows counts data rows, and the server holds two posts for this room.
            waitFor(() -> rows(posts) == 2);
            assertEquals(2, rows(posts));
            activity.findViewById(R.id.see_list_item_detail_btn_discussing).performClick();
            // The comment button moves the pager to its second page, index 1.
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_detail_fragment_content)).getCurrentItem());

            // A reward: the amount's dialog, then Ping++, which leaves it unpaid: no thank-you dialog.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The main looper is advanced a second before this tap, as the article tests do before
            // each click.
            activity.findViewById(R.id.see_list_item_detail_tv_pay).performClick();
            Dialog amount = ShadowDialog.getLatestDialog();
            ((EditText) amount.findViewById(R.id.pay_view_amount_tv)).setText("0.53");
            amount.findViewById(R.id.pay_view_sure_tv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The amount typed in yuan reaches the payment request in fen: "0.53" becomes 53.
            assertTrue(ShadowLog.getLogsForTag("PingppOne").stream().anyMatch(log -> log.msg.contains("\"amount\":53")));
            // The latest dialog has no thank-you view, so no success was reported.
            assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.pay_sucess_view_show_tv));

            // The payers come from the server.
            activity.findViewById(R.id.see_list_item_detail_lay_user).performClick();
            final ListView payers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_user_list_lv);
            waitFor(() -> rows(payers) == 1);
            // Position getHeaderViewsCount() is the first data row, past any header.
            TextView name = (TextView) payers.getAdapter().getView(payers.getHeaderViewsCount(), null, payers)
                    .findViewById(R.id.pay_user_list_name_tv);
            assertEquals("跑友老李", name.getText().toString());
        } finally {
            // Signing out in finally keeps later tests from starting signed in.
            login(false);
            server.stop();
        }
    }
}
