/*
 * Forwards every touch on this layout to a GestureDetector whose listener is a
 * VideoGestureListener created from the caller's OnVideoGestureListener. The end of each gesture
 * is reported to that same object through onUp. Nothing is detected until setVideoGestureListener
 * has run; before that, touches go to RelativeLayout as usual.
 */
package com.galvovex.jingmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The layer over a playing video that turns finger gestures into player controls for its
 * OnVideoGestureListener: a vertical drag on the left half is brightness, on the right half volume,
 * a sideways drag seeks (fast forward / rewind, ended by onEndFF_REW when the finger lifts),
 * and taps are single or double taps. See VideoGestureListener (the GestureDetector side).
 */
public class VideoGestureRelativeLayout extends RelativeLayout {

    public interface OnVideoGestureListener {
        void onBrightnessGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onVolumeGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onSingleTapGesture(MotionEvent e);

        void onDown(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onEndFF_REW(MotionEvent e);
    }

    private GestureDetector gestureDetector;
    private VideoGestureListener detectorListener;

    public VideoGestureRelativeLayout(Context context) {
        super(context);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call builds a new VideoGestureListener and detector and drops the previous ones, so
     * only the latest listener hears gestures. The same object is also set as the double-tap
     * listener so that double taps reach it.
     */
    public void setVideoGestureListener(OnVideoGestureListener listener) {
        detectorListener = new VideoGestureListener(listener);
        detectorListener.view = this;
        gestureDetector = new GestureDetector(getContext(), detectorListener);
        gestureDetector.setOnDoubleTapListener(detectorListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        // The detector sees ACTION_UP and ACTION_CANCEL before onUp runs below, so its own
        // handling of the release is done first.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            detectorListener.onUp(event);
        }
        // Returning true, even for ACTION_DOWN, keeps this view the target of the rest of the
        // gesture, so the moves and the release arrive here.
        return true;
    }
}
