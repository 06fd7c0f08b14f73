/*
 * Only adds nested scrolling to XRecyclerView; all three constructors chain to the last one, so it
 * is enabled however the view is created.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The article list of the subscription detail screen, under its collapsing header: an
 * XRecyclerView (pull-to-refresh, load-more, "no more") that takes part in nested scrolling, so
 * the header collapses before the list scrolls.
 */
public class XMyRecyclerView extends XRecyclerView {
    public XMyRecyclerView(Context context) {
        this(context, null);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XMyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets a nested-scrolling parent receive this list's scroll deltas first.
        setNestedScrollingEnabled(true);
    }
}
