/*
 * Serves a fixed list of fragments to a view pager, one page per list entry in list order.
 */
package com.galvovex.jingmen.digital.epaper.ui.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import java.util.ArrayList

class EpaperAdapterK(manager: FragmentManager?, list: ArrayList<Fragment>): FragmentPagerAdapter(manager) {
    private var fragments = list

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // An empty list reports zero pages, so the pager shows nothing.
        return if (fragments != null && fragments!!.size > 0) fragments!!.size else 0
    }
}
