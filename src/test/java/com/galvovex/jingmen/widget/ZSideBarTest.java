package com.galvovex.jingmen.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.jingmen.widget.decoration.IndexableAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ZSideBarTest {

    static class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IndexableAdapter {
        final String[] letters = {"A", "A", "B", "C", "C", "C", "M", "M", "Z", "#"};

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(letters[position]);
        }

        @Override
        public int getItemCount() {
            return letters.length;
        }

        @Override
        public String getIndex(int position) {
            return letters[position];
        }
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void theTouchedLetterScrollsToItsFirstRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new LetterAdapter());
        layout(recyclerView, 300, 300);
        ZSideBar sideBar = new ZSideBar(activity);
        sideBar.setupWithRecycler(recyclerView);
        layout(sideBar, 30, 270);

        // 27 letters over 270px: "M", the 13th, covers y 120..130.
        long now = SystemClock.uptimeMillis();
        sideBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 15, 125, 0));
        layout(recyclerView, 300, 300);

        assertEquals(6, manager.findFirstVisibleItemPosition());
    }
}
