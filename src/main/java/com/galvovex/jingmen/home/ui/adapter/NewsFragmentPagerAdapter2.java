/*
 * Serves one fragment per pager position from a list the caller passes in, and pairs each position
 * with a title from a parallel list. A title list shorter than the fragment list is tolerated.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of column fragments, one a tab, titled for the tab strip. The tab images are handed to
 * the strip itself (TabSlideLayout.setup), so the two image lists are not kept here.
 */
public class NewsFragmentPagerAdapter2 extends FragmentStatePagerAdapter {

    /**
     * Both lists are stored by reference, not copied. Changes the caller makes to them show
     * through getItem, getCount and getPageTitle, so the pager must be told of any change with
     * notifyDataSetChanged.
     */
    private final ArrayList<Fragment> fragments;
    private final ArrayList<String> titles;

    public NewsFragmentPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles,
                                     ArrayList<String> imageUrls, ArrayList<String> selectedImageUrls) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is always below getCount, because the pager asks only for indexes under
        // fragments.size().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments. With 3 fragments and 2 titles, position 2 gets an
        // empty title instead of an index error.
        return position < titles.size() ? titles.get(position) : "";
    }
}
