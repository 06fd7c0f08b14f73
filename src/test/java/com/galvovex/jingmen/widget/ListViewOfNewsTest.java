package com.galvovex.jingmen.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListViewOfNewsTest {

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    @Test
    public void onlyAPullPastTheHeaderRefreshes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListViewOfNews list = new ListViewOfNews(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        final List<String> calls = new ArrayList<>();
        list.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });

        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 4));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 4));
        assertEquals(0, calls.size());

        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 2000));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 2000));
        assertEquals(1, calls.size());
    }
}
