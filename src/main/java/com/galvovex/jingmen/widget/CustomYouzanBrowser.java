/*
 * Forwards every scroll change of the browser to one optional listener, after the browser has
 * handled it.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The Youzan mall's browser that reports its scrolling (ScrollWebView.ScrollListener), as ScrollWebView
 * does, so the mall tab can allow pull-to-refresh only while the page is at its top.
 */
public class CustomYouzanBrowser extends YouzanBrowser {

    private ScrollWebView.ScrollListener scrollListener;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollWebView.ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The browser updates its own scroll state first, so the listener sees current values. t
        // is the vertical offset, 0 at the top, and this view is passed as the source.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
