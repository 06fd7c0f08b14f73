package com.galvovex.jingmen.view;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RatioFrameLayoutTest {

    @Test
    public void heightFollowsWidthByTheRatio() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RatioFrameLayout layout = new RatioFrameLayout(activity);
        layout.setRatioCusCode(1.6f);

        layout.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(800, layout.getMeasuredWidth());
        assertEquals(500, layout.getMeasuredHeight());
    }
}
