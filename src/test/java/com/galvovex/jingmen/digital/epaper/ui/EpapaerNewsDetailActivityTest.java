package com.galvovex.jingmen.digital.epaper.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.stubserver.StubServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An e-paper article as the list opens it: a praise is counted by the server and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class EpapaerNewsDetailActivityTest {

    @Test
    public void aPraiseIsCountedAndShown() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            ThemeData theme = (ThemeData) RuntimeEnvironment.getApplication();
            theme.themeColor = "#C62828";
            theme.themeGray = 0;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
            intent.putExtra("news_id", 5001);
            intent.putExtra("column_id", 999999999);
            intent.putExtra("news_title", "全市重点项目建设推进会召开");
            intent.putExtra("column_url", "");
            intent.putExtra("article_version", "1");
            intent.putExtra("news_abstract", "");
            EpaperNewsDetailService.EpapaerNewsDetailActivity activity =
                    Robolectric.buildActivity(EpaperNewsDetailService.EpapaerNewsDetailActivity.class, intent).setup().get();
            // The article's counts arrive first (the comment count is shown), then the reader taps praise.
            TextView comments = (TextView) activity.findViewById(R.id.tv_detail_comment_num);
            long end = System.currentTimeMillis() + 10000;
            while (!"0".contentEquals(comments.getText()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.img_detail_praise).performClick();
            final TextView count = (TextView) activity.findViewById(R.id.tv_detail_praise_num);
            end = System.currentTimeMillis() + 10000;
            while (!"1".contentEquals(count.getText()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals("1", count.getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.img_detail_praise_cancle).getVisibility());
        } finally {
            server.stop();
        }
    }
}
