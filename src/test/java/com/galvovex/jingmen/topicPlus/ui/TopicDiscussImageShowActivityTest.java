/*
 * Checks TopicDiscussImageShowActivity, the pager over a discussion's list of picture addresses.
 * One test opens it at position 1 of two pictures, then follows the counter and the pager through
 * a page change and a closing tap. The other test opens it with a single picture, no position
 * extra and an empty theme colour. Each test starts its own StubServer before setUp and releases
 * it through tearDown in a finally block.
 */
package com.galvovex.jingmen.topicPlus.ui;

import static com.galvovex.jingmen.topicPlus.TopicTestKit.setUp;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.tearDown;
import static com.galvovex.jingmen.topicPlus.TopicTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** A discussion's pictures opened at the tapped one: "i/N", paging, a tap closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class TopicDiscussImageShowActivityTest {

    @Test
    public void opensAtTheTappedPicturePagesAndClosesOnTap() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(false);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussImageShowActivity.class);
            intent.putStringArrayListExtra("topic_discuss_images_list", new ArrayList<>(Arrays.asList(
                    "https://img.reader.example/files/news1.png", "https://img.reader.example/files/news2.png")));
            // Positions are zero-based. Index 1 of two pictures is the second one, which the
            // counter shows as 2/2 and the pager as item 1.
            intent.putExtra("current_image_positon", 1);
            TopicDiscussImageShowActivity activity = Robolectric.buildActivity(TopicDiscussImageShowActivity.class, intent).setup().get();
            TextView current = (TextView) activity.findViewById(R.id.tv_topic_discuss_image_show_current);
            ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_topic_discuss_imageshow);
            assertEquals("2/2", current.getText().toString());
            assertEquals(1, pager.getCurrentItem());

            // Paging back to item 0 should turn the counter into 1/2. The counter is polled rather
            // than read right after setCurrentItem returns.
            pager.setCurrentItem(0);
            waitFor(() -> "1/2".contentEquals(current.getText()));
            assertEquals("1/2", current.getText().toString());

            // The picture frame is looked up inside the pager's page views, not on the activity
            // root.
            View picture = pager.findViewById(R.id.fl_topic_discuss_image_show);
            // Marks the view pressed, as a real touch would, before the click is delivered.
            picture.setPressed(true);
            picture.performClick();
            // isFinishing is true once finish() has been called, so the tap on the picture must
            // have called it.
            assertTrue(activity.isFinishing());
        } finally {
            tearDown(server);
        }
    }

    /**
     * No position extra is given, so the screen has to start on the first picture. With one
     * picture the counter reads 1/1, and the empty theme colour must not stop the launch.
     */
    @Test
    public void opensWithNoThemeColourConfigured() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            setUp(false);
            ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDiscussImageShowActivity.class);
            intent.putStringArrayListExtra("topic_discuss_images_list", new ArrayList<>(Arrays.asList(
                    "https://img.reader.example/files/news1.png")));
            TopicDiscussImageShowActivity activity = Robolectric.buildActivity(TopicDiscussImageShowActivity.class, intent).setup().get();
            assertEquals("1/1", ((TextView) activity.findViewById(R.id.tv_topic_discuss_image_show_current)).getText().toString());
        } finally {
            tearDown(server);
        }
    }
}
