/*
 * Opens the guide with an empty ConfigResponse extra, as the splash would, then taps through its
 * three pages. Each round finds the pager child whose tag equals the current item, taps it, and
 * drives the scroll animation frame by frame. After two rounds the hint reads 3/3 and the finish
 * button shows. Tapping finish must start HomeActivity with the config passed on.
 */
package com.galvovex.jingmen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guide pages as the splash opens them: a tap on a page shows the next, the last one's button opens home. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class HelpActivityTest {

    @Test
    public void tapsPageThroughTheGuideAndTheLastPageGoesHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class);
        intent.putExtra("configresponse", new ConfigResponse());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
        TextView hint = (TextView) help.findViewById(R.id.hint);
        View finish = help.findViewById(R.id.imgbutton_help_finish);
        // The hint counts from 1, so item 0 reads 1/3, and finish stays hidden before the last
        // page.
        assertEquals("1/3", hint.getText().toString());
        assertEquals(View.GONE, finish.getVisibility());

        for (int page = 1; page < 3; page++) {
            // Child order may not match page order, so the current page is found by its Integer
            // tag rather than by its index.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if ((Integer) pager.getChildAt(i).getTag() == pager.getCurrentItem()) {
                    pager.getChildAt(i).performClick();
                    break;
                }
            }
            // 60 frames of 16 ms, about 960 ms of simulated time. computeScroll is called each
            // frame so the scroller advances and the pager settles on the new page before the next
            // tap.
            for (int frame = 0; frame < 60; frame++) { // the pager's scroll, frame by frame
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pager.computeScroll();
            }
        }
        // Two taps starting from item 0 land on item 2, shown as 3/3.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", hint.getText().toString());
        assertEquals(View.VISIBLE, finish.getVisibility());

        finish.performClick();
        Intent home = shadowOf(help).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The config handed to the guide must be handed on to home.
        assertNotNull(home.getSerializableExtra("configresponse"));
    }
}
