/*
 * Subclasses supply the page views and the real count. The adapter multiplies that count,
 * RollPagerView opens it at getStartPosition, and instantiateItem folds any pager position back to
 * a real page.
 */
package com.galvovex.jingmen.widget.RollViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter for a RollPagerView that goes round: it reports many pages and folds each
 * position onto a real one (position % getRealCount()), starting in the middle so the user can
 * swipe either way. A single page does not loop.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOP_FACTOR = 1000;
    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    public abstract View createItemView(ViewGroup container, int realPosition);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        // With 3 real pages the pager sees 3000 positions; 0 or 1 page is reported as is.
        return real <= 1 ? real : real * LOOP_FACTOR;
    }

    int getStartPosition() {
        int real = getRealCount();
        // The middle of the range, chosen as a multiple of real so it maps to page 0: with 3
        // pages, 3 * 500 = 1500 and 1500 % 3 = 0.
        return real <= 1 ? 0 : real * (LOOP_FACTOR / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Never reached with 0 real pages, since getCount is then 0.
        View view = createItemView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page, because views are not
        // matched back to data.
        return POSITION_NONE;
    }
}
