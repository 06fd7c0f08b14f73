/*
 * Wraps a ViewPager in a FrameLayout and drives it from a main-thread Handler. restartPlay posts
 * nextPage after playDelay, and nextPage moves one page and posts itself again. That single chain
 * runs until pauseAutoPlay, a delay of 0 or less, or detaching removes it. dispatchTouchEvent sees
 * every touch before the pager and sets touching, which makes nextPage skip a turn without ending
 * the chain. onMeasure derives the height from the width once a ratio is set.
 */
package com.galvovex.jingmen.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The headline carousel: a ViewPager (getViewPager) whose height follows its width by a ratio of
 * width to height (setRatio), turning to the next page every playDelay ms (setPlayDelay; 0 stops
 * it) while the finger is off. With a LoopPagerAdapter the pages go round endlessly.
 */
public class RollPagerView extends FrameLayout {
    private static final int DEFAULT_DELAY_MS = 4000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private double ratio;
    private int playDelay = DEFAULT_DELAY_MS;
    /**
     * Set on down and cleared on up or cancel; read only by nextPage.
     */
    private boolean touching;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // A delay set to 0 after the post ends the chain here.
            if (playDelay <= 0) {
                return;
            }
            // A turn is skipped while touching or with a single page, but the task still reposts,
            // so play resumes after the finger lifts.
            if (!touching && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Starts in the middle of the looped range, without animation, so the first page can be
        // swiped back from; the adapter must not be null.
        viewPager.setCurrentItem(adapter.getStartPosition(), false);
        restartPlay();
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setPlayDelay(int delayMs) {
        this.playDelay = delayMs;
        restartPlay();
    }

    public void startAutoPlay() {
        restartPlay();
    }

    public void pauseAutoPlay() {
        handler.removeCallbacks(nextPage);
    }

    /**
     * Removing first keeps exactly one nextPage pending, so calling setAdapter, setPlayDelay,
     * startAutoPlay or attaching in a row does not speed up the turning.
     */
    private void restartPlay() {
        handler.removeCallbacks(nextPage);
        if (playDelay > 0) {
            handler.postDelayed(nextPage, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts play that detaching had stopped.
        restartPlay();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a bounded width can set the height. The ratio is width over height, so 720 px wide
        // at ratio 2.0 gives exactly 360 px high.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
