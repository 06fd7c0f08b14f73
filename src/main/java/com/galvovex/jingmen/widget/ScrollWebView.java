/*
 * Forwards every change of the X5 WebView's scroll offset to one listener, after the base class
 * has handled it; with no listener set, scrolling works as usual.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView that reports its scrolling (ScrollListener), so a screen can allow
 * pull-to-refresh only while the page is at its top.
 */
public class ScrollWebView extends WebView {

    public interface ScrollListener {
        /**
         * x and y are the new scroll offsets and oldX and oldY the previous ones; a y of 0 means
         * the page is at its top.
         */
        void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY);
    }

    private ScrollListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
