/*
 * Turns a horizontal ViewPager vertical in two parts. A PageTransformer repositions each page, and
 * every touch goes to the base class with x and y swapped and scaled to the other axis. The
 * interception path swaps the event back afterwards, since the same MotionEvent is then delivered
 * onward. While the last page is shown, upward drags are also measured from the down point and
 * reported as overscroll.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages up and down: the pages are shifted so they stack vertically and the
 * finger's vertical movement drives the paging. Dragging on past the last page reports the
 * distance (px) to the OnOverscrollListener.
 */
public class VerticalViewPager extends ViewPager {

    public interface OnOverscrollListener {
        int onOverscroll(float amount);
    }

    private OnOverscrollListener onOverscrollListener;
    private float downY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undo the sideways slide and move the page vertically by the same amount.
                page.setTranslationX(page.getWidth() * -position);
                // position is in pages, so the page at -1 sits one full height above the one
                // showing.
                page.setTranslationY(page.getHeight() * position);
            }
        });
        // Turns off the edge glow; dragging past the last page is reported through the listener.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnOverscrollListener(OnOverscrollListener listener) {
        this.onOverscrollListener = listener;
    }

    /** Swaps the axes of a touch event, so a vertical drag reads as a horizontal one. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scaled, not just exchanged, so the point stays inside the view: in a 1080 x 1920 view, y
        // 960 becomes x 540. A size of 0 maps to 0 to avoid dividing by zero.
        float newX = height == 0 ? 0 : (ev.getY() / height) * width;
        float newY = width == 0 ? 0 : (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Stored so onTouchEvent can measure the overscroll from where the gesture began, even
            // when the down came in through interception.
            downY = ev.getY();
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates exactly, because the two scalings cancel
        // out.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && onOverscrollListener != null
                && getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1) {
            // How far the finger has moved up since the down; only positive values are reported,
            // e.g. down at y 800 and now at 650 gives 150.
            float pulled = downY - ev.getY();
            if (pulled > 0) {
                onOverscrollListener.onOverscroll(pulled);
            }
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
