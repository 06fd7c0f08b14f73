/*
 * Receives GestureDetector callbacks and forwards them to an OnVideoGestureListener. scrollMode
 * carries the gesture kind from one onScroll to the next. onDown clears it, the first scroll sets
 * it, and onUp ends a seek and clears it again. onUp is not a GestureDetector callback, so the
 * owner has to call it when the finger lifts.
 */
package com.galvovex.jingmen.widget;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The GestureDetector listener behind VideoGestureRelativeLayout. The first scroll of a gesture
 * fixes its kind: mostly sideways is seeking (FF_REW), otherwise brightness when it starts on the
 * left half of the view and volume on the right half. Every later scroll of the same gesture goes
 * to that kind's callback.
 */
public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int NONE = 0;
    private static final int BRIGHTNESS = 1;
    private static final int VOLUME = 2;
    private static final int FF_REW = 3;

    private final VideoGestureRelativeLayout.OnVideoGestureListener listener;
    /** The view the gestures happen on; without one, the screen width splits left from right. */
    View view;
    private int scrollMode = NONE;

    public VideoGestureListener(VideoGestureRelativeLayout.OnVideoGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true lets GestureDetector go on to deliver the scrolls and taps that follow
        // this down.
        scrollMode = NONE;
        listener.onDown(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Without the down event there is no start point for choosing a kind, so the scroll is
        // ignored.
        if (e1 == null) {
            return false;
        }
        if (scrollMode == NONE) {
            // distanceX and distanceY are the change since the previous scroll, so only this first
            // step decides; dx 12 and dy 5 pick seeking.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                scrollMode = FF_REW;
            } else {
                int width = view != null ? view.getWidth() : Resources.getSystem().getDisplayMetrics().widthPixels;
                // Left of the middle means brightness: in a 1080 px wide view a start at x 400 is
                // brightness, one at x 700 volume.
                scrollMode = e1.getX() < width / 2f ? BRIGHTNESS : VOLUME;
            }
        }
        switch (scrollMode) {
            case BRIGHTNESS:
                listener.onBrightnessGesture(e1, e2, distanceX, distanceY);
                break;
            case VOLUME:
                listener.onVolumeGesture(e1, e2, distanceX, distanceY);
                break;
            // FF_REW is the only other value scrollMode can hold here.
            default:
                listener.onFF_REWGesture(e1, e2, distanceX, distanceY);
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onSingleTapGesture(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTapGesture(e);
        return true;
    }

    /** The finger has lifted: a seek gesture ends here. */
    void onUp(MotionEvent e) {
        // Only seeking has an end callback; brightness and volume gestures end with no call.
        if (scrollMode == FF_REW) {
            listener.onEndFF_REW(e);
        }
        scrollMode = NONE;
    }
}
