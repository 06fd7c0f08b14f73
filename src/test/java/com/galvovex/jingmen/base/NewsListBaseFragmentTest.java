/*
 * Shows how NewsListBaseFragment passes pull-to-refresh and load-more to a page through
 * ListPageCallback, and how its isRefresh flag reads at each call. A test page builds a one-row
 * ListViewOfNews and hands it to initListView. The test then drags the list down to refresh,
 * finishes the refresh, and turns on more pages. An idle scroll state then loads more. The
 * recorded calls and the footer count show what the base did.
 */
package com.galvovex.jingmen.base;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.widget.ListViewOfNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListBaseFragmentTest {

    /** A list page that records what the base hands it. */
    public static class ListFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListPageCallback {
        final List<String> calls = new ArrayList<>();
        ListViewOfNews listView;

        @Override
        protected void initViews() {
            // The list is built in code instead of from a layout, and it becomes rootView so the
            // fragment shows it.
            listView = new ListViewOfNews(getActivity());
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                    new String[]{"first article"}));
            rootView = listView;
            // initListView connects the list's refresh and load-more events to this page's
            // callbacks.
            initListView(listView, this);
        }

        @Override
        public void onRefresh() {
            // The isRefresh value is recorded at each call, so the test can see the base set it to
            // true for a refresh and false for a load-more.
            calls.add("refresh isRefresh=" + isRefresh);
        }

        @Override
        public void onLoadMore() {
            calls.add("loadMore isRefresh=" + isRefresh);
        }
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is placed at x 10 with the given y; downTime and eventTime are both now.
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    @Test
    public void aPullRefreshesAndTheBottomLoadsMore() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme goes on the activity before setup runs its creation, since the list's views
        // are built after that.
        controller.get().setTheme(R.style.BaseAppTheme);
        FragmentActivity activity = controller.setup().get();
        ListFragment fragment = new ListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListViewOfNews list = fragment.listView;

        // A down at y 0 then a move and up at y 2000 is a long downward drag from the top, which
        // the list treats as a pull to refresh.
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 2000));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 2000));
        // Finishing the refresh returns the list to its normal state, so a later scroll can
        // trigger load-more.
        list.onRefreshComplete();
        fragment.setHasMore(true);
        // setHasMore(true) adds a single footer to the list.
        assertEquals(1, list.getFooterViewsCount());

        shadowOf(Looper.getMainLooper()).idle();
        // With the one row fully shown and the footer present, reaching the idle scroll state
        // calls onLoadMore.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

        // One refresh with isRefresh true, then one load-more with it false, in that order, and no
        // other calls.
        assertEquals("[refresh isRefresh=true, loadMore isRefresh=false]", fragment.calls.toString());
        fragment.setHasMore(false);
        // setHasMore(false) removes the footer again.
        assertEquals(0, list.getFooterViewsCount());
    }
}
